// Stand-in for Firebase Cloud Messaging (RemoteMessage): a received message's data and notification.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Here it takes a data map and a title/body notification, while the real class wraps a Bundle.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    // The notification payload.
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
