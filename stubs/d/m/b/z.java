// Stand-in for AndroidX FragmentStatePagerAdapter: creates each page's fragment with a(position) and removes it
// again when the page is destroyed.
package d.m.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class z extends w {
    final ArrayList<Fragment> pages = new ArrayList<>();

    public z(r manager, int behavior) {
        super(manager, behavior);
    }

    /** getItem */
    public abstract Fragment a(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        Fragment fragment = a(position);
        while (pages.size() <= position) {
            pages.add(null);
        }
        background(fragment);
        pages.set(position, fragment);
        transaction().e(container.getId(), fragment, null, b0.OP_ADD);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.set(position, null);
        transaction().f((Fragment) object);
        if (object == d_5) {
            d_5 = null;
        }
    }
}
