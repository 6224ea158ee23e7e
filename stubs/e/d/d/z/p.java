// Stand-in for Firebase Remote Config (RemoteConfigComponent): one FirebaseRemoteConfig per namespace.
package e.d.d.z;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Context context;
    private final Map<String, g_2> configs = new HashMap<>();

    public p(Context context) {
        this.context = context;
    }

    public synchronized g_2 b(String namespace) {
        return configs.computeIfAbsent(namespace, n -> new g_2(context));
    }
}
