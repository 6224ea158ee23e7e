// Stand-in for Firebase Cloud Messaging (FirebaseMessaging): a local token and the subscribed topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The token is a random UUID here and topics are only recorded, with no server call.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Set<String> topics = Collections.synchronizedSet(new HashSet<>());
    // The topics subscriber.
    public final Task<FirebaseMessaging> topicsSubscriberTask = Tasks.forResult(this);
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
