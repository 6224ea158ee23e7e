// Stand-in for AndroidX ProcessLifecycleOwner: ON_START when the first activity of the app starts (the app
// comes to the foreground), ON_STOP when the last one stops.
package d.p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class r implements i_2, Application.ActivityLifecycleCallbacks {
    public static r i;
    public final e_2 f = new e_2(this);
    public int started;

    public static void init(Application application) {
        i = new r();
        application.registerActivityLifecycleCallbacks(i);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) {
            f.dispatch(e_2.a.ON_START);
        }
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        if (--started == 0) {
            f.dispatch(e_2.a.ON_STOP);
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
