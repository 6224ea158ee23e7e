// Stand-in for AndroidX ProcessLifecycleOwner: ON_START when the first activity of the app starts (the app
// comes to the foreground), ON_STOP when the last one stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Unlike AndroidX, this sends ON_STOP at once rather than after a short delay that skips
 * configuration changes, and it never sends ON_CREATE, ON_RESUME or ON_PAUSE.
 */
public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static ProcessLifecycleOwner sInstance;
    public final Lifecycle mRegistry = new Lifecycle(this);
    public int started;

    public static void init(Application application) {
        sInstance = new ProcessLifecycleOwner();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) {
            mRegistry.dispatch(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        if (--started == 0) {
            mRegistry.dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
