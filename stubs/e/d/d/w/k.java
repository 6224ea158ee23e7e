// Stand-in for Firebase Cloud Messaging (topic subscribe continuation): subscribes the messaging instance to a topic.
package e.d.d.w;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class k implements SuccessContinuation<FirebaseMessaging, Void> {
    private final String topic;

    public k(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        return messaging.subscribeToTopic(topic);
    }
}
