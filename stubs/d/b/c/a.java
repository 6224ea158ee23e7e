// Stand-in for AppCompat's ActionBar: passes the calls on to the framework action bar.
package d.b.c;

import android.app.ActionBar;

public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayShowHomeEnabled */
    public void q(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** setDisplayUseLogoEnabled */
    public void s(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    /** setIcon */
    public void t(int resId) {
        bar.setIcon(resId);
    }
}
