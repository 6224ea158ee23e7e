// Stand-in for Firebase Core (FirebaseApp): the default app and its components.
package e.d.d;

import android.content.Context;

import e.d.d.z.p;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static c_2 defaultApp;

    public final Context context;
    public final Components d;

    private c_2(Context context) {
        this.context = context;
        this.d = new Components();
        d.map.put(p.class, new p(context));
    }

    // initializeApp: a new application context (as each Robolectric test brings) gets a new app.
    public static synchronized c_2 e(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new c_2(app);
        }
        return defaultApp;
    }

    // getInstance
    public static synchronized c_2 b() {
        return defaultApp;
    }

    // checkNotDeleted: apps are never deleted here.
    public void a() {
    }

    public static final class Components {
        final Map<Class<?>, Object> map = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(map.get(type));
        }
    }
}
