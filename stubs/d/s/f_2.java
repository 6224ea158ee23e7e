// Stand-in for MultiDexApplication (nothing to load here). At start it sets up the process lifecycle owner,
// as the lifecycle library's start-up initializer does.
package d.s;

import android.app.Application;

public class f_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        d.p.r.init(this);
    }
}
