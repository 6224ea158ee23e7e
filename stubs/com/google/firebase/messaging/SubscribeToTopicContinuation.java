// Stand-in for Firebase Cloud Messaging (topic subscribe continuation): subscribes the messaging instance to a topic.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class SubscribeToTopicContinuation implements SuccessContinuation<FirebaseMessaging, Void> {
    private final String topic;

    public SubscribeToTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        return messaging.subscribeToTopic(topic);
    }
}
