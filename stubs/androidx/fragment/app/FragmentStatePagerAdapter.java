// Stand-in for AndroidX FragmentStatePagerAdapter: creates each page's fragment with getItem(position) and removes
// it again when the page is destroyed.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike the AndroidX class, which extends PagerAdapter and saves a destroyed page's fragment
 * state to restore it later, this extends FragmentPagerAdapter and saves no state.
 */
public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    final ArrayList<Fragment> pages = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        Fragment fragment = getItem(position);
        while (pages.size() <= position) {
            pages.add(null);
        }
        background(fragment);
        pages.set(position, fragment);
        transaction().doAddOp(container.getId(), fragment, null, FragmentTransaction.OP_ADD);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.set(position, null);
        transaction().remove((Fragment) object);
        if (object == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }
}
