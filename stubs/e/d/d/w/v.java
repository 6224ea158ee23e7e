// Stand-in for Firebase Cloud Messaging (RemoteMessage): a received message's data and notification.
package e.d.d.w;

import java.util.Map;

public class v {
    private final Map<String, String> data;
    private final a notification;

    public v(Map<String, String> data, a notification) {
        this.data = data;
        this.notification = notification;
    }

    // getData
    public Map<String, String> M0() {
        return data;
    }

    // getNotification
    public a N0() {
        return notification;
    }

    // The notification payload.
    public static class a {
        public final String a;
        public final String b;

        public a(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
