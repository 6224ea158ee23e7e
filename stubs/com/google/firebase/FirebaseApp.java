// Stand-in for Firebase Core (FirebaseApp): the default app and its components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context context;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        this.context = context;
        this.componentRuntime = new ComponentRuntime();
        componentRuntime.map.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    // A new application context (as each Robolectric test brings) gets a new app.
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        return defaultApp;
    }

    // Apps are never deleted here.
    public void checkNotDeleted() {
    }

    public static final class ComponentRuntime {
        final Map<Class<?>, Object> map = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(map.get(type));
        }
    }
}
