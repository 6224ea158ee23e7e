package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.analysis.Prefs;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import dataserver.DataServer;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks FCMMessagingService. A new token must be stored in Prefs and subscribed to the app's
 * topic. It must also be sent to DataServer's registrations twice: once at once from another
 * thread, and again about three seconds later through the main looper. Incoming messages become
 * notification 1. Its text comes from the app's strings when the "code" data value is known, and
 * from the message's notification payload otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static long registrations(String token) {
        return DataServer.registrations.stream().filter(r -> token.equals(r.get("regid"))).count();
    }

    static FCMMessagingService service() {
        return Robolectric.buildService(FCMMessagingService.class).create().get();
    }

    @Test
    public void aNewTokenIsStoredSubscribedAndRegisteredNowAndThreeSecondsLater() throws Exception {
        DataServer.start();
        // Each run gets a unique token, so registrations that other tests left in the shared
        // DataServer list do not count for it.
        String token = "token-" + System.nanoTime();
        service().onNewToken(token);

        assertEquals(token, Prefs.getInstance().getTokenId());
        assertTrue(FirebaseMessaging.getInstance().topics.contains(MyApp.instance.getString(R.string.fcm_topic)));
        // Sent at once, on its own thread
        for (int i = 0; i < 1000 && registrations(token) == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, registrations(token));
        // Moves the looper to 10 ms short of three seconds and gives real threads 300 ms, so the
        // second registration must not have been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        Thread.sleep(300);
        assertEquals(1, registrations(token));
        waitFor(() -> registrations(token) == 2);
    }

    @Test
    public void messagesBecomeNotifications() {
        Context app = MyApp.instance;
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        FCMMessagingService service = service();
        service.onMessageReceived(new RemoteMessage(Map.of("code", "2"), null));
        // Each message replaces notification 1, so the same id is read after every call.
        Notification coded = shadowOf(notifications).getNotification(1);
        assertEquals(app.getString(R.string.fcm_title), coded.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.fcm_msg_2), coded.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.default_notification_channel_id), coded.getChannelId());

        // With no code in the data, the payload's title and body are used unchanged.
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(),
                new RemoteMessage.Notification("Draw 2452", "The results are out")));
        Notification plain = shadowOf(notifications).getNotification(1);
        assertEquals("Draw 2452", plain.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("The results are out", plain.extras.getCharSequence(Notification.EXTRA_TEXT));

        // A code this app has no text for: the notification payload is shown
        service.onMessageReceived(new RemoteMessage(Map.of("code", "99"),
                new RemoteMessage.Notification("Draw 2453", "New results")));
        assertEquals("New results", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
