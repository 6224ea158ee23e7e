/*
 * Receives Firebase Cloud Messaging tokens and messages, and turns the messages into system
 * notifications. A new token is saved to Prefs, used to subscribe to the app's topic, and sent for
 * registration. sendRegistrationToServer builds a URL into registrationUrl and hands this service
 * to a RegistrationRequest that runs on a new thread. An incoming message is shown from a
 * localized string chosen by its data code when that string exists, and from its notification
 * payload otherwise. showNotification builds the channel and the notification and posts it under
 * one fixed ID.
 */
package net.gallatia.miniloto;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.SubscribeToTopicContinuation;

import app.analysis.Prefs;
import app.analysis.common.RegistrationRequest;
import app.analysis.TokenTaskListener;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {

    /**
     * Base of every registration URL; the token is appended directly after it.
     */
    public static final String registrationBase = "https://apps.example/android/miniloto/admin/regAndroid.php?regid=";
    public String registrationUrl = registrationBase;
    /**
     * Reset for each message. Once a code-based notification has been shown, the message's
     * notification payload is skipped.
     */
    public boolean codeNotified = false;
    /**
     * Latest token passed to onNewToken; null until one arrives.
     */
    public String token;

    @Override
    public void onNewToken(String token) {
        this.token = token;
        // Save the token to the application preferences.
        Prefs.getInstance().getEditor().putString("TOKEN_ID", token).commit();

        // Subscribe to the notification topic.
        FirebaseMessaging.getInstance().topicsSubscriberTask
                .onSuccessTask(new SubscribeToTopicContinuation(getString(R.string.fcm_topic)))
                .addOnCompleteListener(new TokenTaskListener(FCMMessagingService.this));
        // Registration starts once the token is committed and the topic subscription has begun,
        // but it does not wait for the subscription to finish. TokenTaskListener receives this
        // service when that task completes.
        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        codeNotified = false;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Resources resources = getResources();
            Map<String, String> data = remoteMessage.getData();
            // A missing code leaves codeNotified false, so the notification payload, if there is
            // one, is shown instead. An empty data map has the same result.
            String code = data.get("code");

            if (code != null) {
                // The "code" value picks a string resource, e.g. code "3" looks up fcm_msg_3.
                // getIdentifier returns 0 when no such resource exists, and then no code-based
                // notification is shown.
                int codeid = resources.getIdentifier("fcm_msg_" + code, "string", this.getPackageName());
                if (codeid != 0) {
                    String message = resources.getString(codeid);
                    String title = resources.getString(R.string.fcm_title);
                    this.showNotification(message, title);
                    // Setting the flag after showing keeps the notification-payload branch below
                    // from posting a second notification for the same message.
                    codeNotified = true;
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null && !codeNotified) {
            String message = remoteMessage.getNotification().body;
            String title = remoteMessage.getNotification().title;
            this.showNotification(message, title);
        }
    }

    public final void sendRegistrationToServer(String token) {
        String lang = MyApp.instance.getLanguageCode();
        String user = MyApp.instance.getDeviceTag();
        // Gives, e.g., ...regid=<token>&lang=<lang>&user=<user>. Every call starts again from the
        // base.
        registrationUrl = registrationBase + token + "&lang=" + lang + "&user=" + user;

        Runnable runnable = new RegistrationRequest(this);

        // The request runs on its own thread, so this method returns as soon as the thread has
        // started.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public final int getNotificationIcon() {
        // Lollipop (API 21) and later get the ic_fcm_icon drawable; earlier versions use the
        // launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_fcm_icon : R.mipmap.ic_launcher;
    }

    public final void showNotification(String content, String title) {
        long now = System.currentTimeMillis();

        String channel_id = getResources().getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        long[] pattern = new long[] {100, 100, 200};// Wait 100 ms, vibrate 100 ms, then wait 200 ms

        Intent fcmIntent = new Intent(this, MainActivity.class);
        fcmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens MainActivity. FLAG_ACTIVITY_CLEAR_TOP finishes any
        // activities stacked above an existing MainActivity instead of adding another copy on top
        // of them.
        PendingIntent fcmPendingIntent = PendingIntent.getActivity(this, 0, fcmIntent, 0);

        Notification notification;
        boolean isVersionOreoAndAbove = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        // Notify Channel
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing can be posted, so the method returns before
        // building the notification.
        if (null == notificationManager) {
            return;
        }
        // From Android O a notification needs a channel, and sound and vibration come from it; the
        // pre-O branch sets the default sound on the notification itself. Creating a channel whose
        // ID already exists keeps its existing vibration and badge settings.
        if (isVersionOreoAndAbove) {
            String channelName = getResources().getString(R.string.fcm_channel_name);

            NotificationChannel channel = new NotificationChannel(channel_id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            channel.setVibrationPattern(pattern);
            channel.setShowBadge(true);
            channel.canShowBadge();
            notificationManager.createNotificationChannel(channel);

            channel.setDescription(content);

            notification = new Notification.Builder(this, channel_id)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setChannelId(channel_id)
                    .setContentText(content)
                    .setContentIntent(fcmPendingIntent)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.FCMIconColor))
                    .setSmallIcon(this.getNotificationIcon())
                    .setWhen(now)
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(fcmPendingIntent)
                    .setSmallIcon(this.getNotificationIcon())
                    .setWhen(now)
                    .setSound(defaultSoundUri)
                    .build();
        }

        // The fixed ID 1 makes each new notification replace the previous one rather than add
        // another.
        notificationManager.notify(1, notification);
    }
}
