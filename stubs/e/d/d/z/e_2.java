// Stand-in for Firebase Remote Config (set-settings call): stores the settings in the remote config.
package e.d.d.z;

import java.util.concurrent.Callable;

public final class e_2 implements Callable<Void> {
    private final g_2 remoteConfig;
    private final l settings;

    public e_2(g_2 remoteConfig, l settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
