// Stand-in for AndroidX FragmentPagerAdapter: the ViewPager adapter whose pages are fragments of one manager.
// With behavior 1 only the primary page is resumed; the others stay started.
package d.m.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class w extends PagerAdapter {
    /** The transaction of the current update. */
    public b0 c;
    /** The manager. */
    public final r a_4;
    /** The primary page. */
    public Fragment d_5;
    /** The behavior. */
    public final int b_3;

    public w(r manager, int behavior) {
        this.a_4 = manager;
        this.b_3 = behavior;
    }

    /** makeFragmentName */
    public static String a(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    b0 transaction() {
        if (c == null) {
            c = new a(a_4);
        }
        return c;
    }

    /** A page that is not the primary one: started only (behavior 1), or not visible to the user. */
    void background(Fragment fragment) {
        fragment.D0(false);
        if (b_3 == 1) {
            transaction().h(fragment, d.p.e_2.b.STARTED);
        } else {
            fragment.J0(false);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == d_5) {
            return;
        }
        if (d_5 != null) {
            background(d_5);
        }
        fragment.D0(true);
        if (b_3 == 1) {
            transaction().h(fragment, d.p.e_2.b.RESUMED);
        } else {
            fragment.J0(true);
        }
        d_5 = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (c != null) {
            b0 transaction = c;
            c = null;
            transaction.j();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
