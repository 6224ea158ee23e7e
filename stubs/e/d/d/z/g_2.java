// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): default, fetched and active values, with an empty console.
package e.d.d.z;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class g_2 {
    public final Context a;
    public final Executor c = Runnable::run;
    // The defaults store.
    public final Defaults f = new Defaults();
    volatile l settings;
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    g_2(Context context) {
        this.a = context;
    }

    // fetch: the console holds no values, so nothing new is fetched.
    public Task<Void> b() {
        return Tasks.e(null);
    }

    // activate
    public synchronized Task<Boolean> a() {
        boolean changed = !active.equals(fetched);
        active = new HashMap<>(fetched);
        return Tasks.e(changed);
    }

    // getString
    public synchronized String d(String key) {
        String value = active.get(key);
        if (value == null && f.container != null) {
            value = f.container.a.optString(key, null);
        }
        return value != null ? value : "";
    }

    public static final class Defaults {
        volatile e.d.d.z.r.f_2 container;

        public Task<e.d.d.z.r.f_2> c(e.d.d.z.r.f_2 container) {
            this.container = container;
            return Tasks.e(container);
        }
    }
}
