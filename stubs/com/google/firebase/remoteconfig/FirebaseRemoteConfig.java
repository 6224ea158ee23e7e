// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): default, fetched and active values, with an empty console.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context context;
    /**
     * Tasks run on the calling thread here, unlike Remote Config, which uses a background
     * executor.
     */
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    volatile FirebaseRemoteConfigSettings settings;
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    // The console holds no values, so nothing new is fetched.
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active = new HashMap<>(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null && defaultConfigsCache.container != null) {
            value = defaultConfigsCache.container.configsJson.optString(key, null);
        }
        return value != null ? value : "";
    }

    // The defaults store.
    public static final class ConfigCacheClient {
        volatile ConfigContainer container;

        public Task<ConfigContainer> put(ConfigContainer container) {
            this.container = container;
            return Tasks.forResult(container);
        }
    }
}
