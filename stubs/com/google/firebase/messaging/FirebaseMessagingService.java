// Stand-in for Firebase Cloud Messaging (FirebaseMessagingService): the service apps extend to get tokens and messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import e.d.d.w.v;

public class FirebaseMessagingService extends Service {
    // onNewToken
    public void g(String token) {
    }

    // onMessageReceived
    public void e(v message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
