// Stand-in for MultiDexApplication (nothing to load here). At start it sets up the process lifecycle owner,
// as the lifecycle library's start-up initializer does.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        androidx.lifecycle.ProcessLifecycleOwner.init(this);
    }
}
