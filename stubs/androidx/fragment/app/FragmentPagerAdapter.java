// Stand-in for AndroidX FragmentPagerAdapter: the ViewPager adapter whose pages are fragments of one manager.
// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the primary page is resumed; the others stay started.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter over one manager's fragments; unlike AndroidX, it leaves instantiateItem and
 * destroyItem to PagerAdapter rather than adding and detaching the page fragments itself.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    public FragmentTransaction mCurTransaction;
    public final FragmentManager mFragmentManager;
    public Fragment mCurrentPrimaryItem;
    public final int mBehavior;

    public FragmentPagerAdapter(FragmentManager manager, int behavior) {
        this.mFragmentManager = manager;
        this.mBehavior = behavior;
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = new BackStackRecord(mFragmentManager);
        }
        return mCurTransaction;
    }

    /** A page that is not the primary one: started only (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), or not visible to the user. */
    void background(Fragment fragment) {
        fragment.setMenuVisibility(false);
        if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            transaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        } else {
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * Empty here; AndroidX throws IllegalStateException when the pager has no view id.
     */
    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        if (mCurrentPrimaryItem != null) {
            background(mCurrentPrimaryItem);
        }
        fragment.setMenuVisibility(true);
        if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            transaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
            fragment.setUserVisibleHint(true);
        }
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction transaction = mCurTransaction;
            mCurTransaction = null;
            transaction.commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
