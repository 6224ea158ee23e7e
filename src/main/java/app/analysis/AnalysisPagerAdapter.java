/*
 * Supplies the analysis screen's two pages to a ViewPager, creating a hot/cool fragment or an
 * odd/even fragment per position and naming pages from string resources. instantiateItem and
 * destroyItem queue their work on one pending transaction that the base adapter commits later. An
 * existing fragment found by its tag is reattached, and a missing one is added, so the fragment
 * manager keeps one fragment per page across detach and reattach. Pages that are not primary are
 * capped at STARTED. The fragments map mirrors which positions currently have a live page.
 */
package app.analysis;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import net.gallatia.miniloto.R;

public class AnalysisPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index-aligned with page positions: position 0 is the hot/cool page and position 1 is the
     * odd/even page, and TAB_COUNT (2) follows from this array's length.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.analysis_tab1, R.string.analysis_tab2};
    public static final int TAB_COUNT = TAB_TITLES.length;
    public final Context context;
    /**
     * Position-to-fragment record: filled by instantiateItem and emptied per position by
     * destroyItem, so it holds only pages the pager currently has.
     */
    public final SparseArray<Fragment> fragments;

    public AnalysisPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the primary page is resumed; the other pages are held at STARTED
        // by instantiateItem.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = new SparseArray<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Created lazily so that every instantiate and destroy call in one pager update shares a
        // single transaction.
        if (this.mCurTransaction == null) {
            this.mCurTransaction = new BackStackRecord(this.mFragmentManager);
        }

        long itemId = position;
        // The tag combines the container id and the position, so a fragment the manager already
        // holds for this page is found and reused rather than duplicated.
        String tag = makeFragmentName(container.getId(), itemId);
        Fragment fragment = this.mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // attach the fragment that is already known to the manager
            this.mCurTransaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_ATTACH, fragment));
        } else {
            // Every position other than 1 gets a hot/cool page, which with two pages means only
            // position 0. Both kinds receive a "bDebug" argument set to false.
            if (position != 1) {
                fragment = new HotCoolFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bDebug", false);
                fragment.setArguments(bundle);
            } else {
                fragment = new OddEvenFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bDebug", false);
                fragment.setArguments(bundle);
            }
            // Added with the same tag that the lookup above searches for, so the next
            // instantiateItem for this position takes the attach branch.
            this.mCurTransaction.doAddOp(container.getId(), fragment, tag, FragmentTransaction.OP_ADD);
        }

        // A page that is not primary has its menu items hidden. Because the constructor always
        // passes the resume-only behavior, the STARTED cap is the branch taken.
        if (fragment != this.mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (this.mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                this.mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        // The page is detached rather than removed, so it stays in the manager under its tag and
        // can be reattached by instantiateItem.
        this.fragments.remove(position);
        Fragment fragment = (Fragment) object;
        if (this.mCurTransaction == null) {
            this.mCurTransaction = new BackStackRecord(this.mFragmentManager);
        }
        BackStackRecord transaction = (BackStackRecord) this.mCurTransaction;
        FragmentManager fragmentManager = fragment.mFragmentManager;
        // A fragment owned by another manager cannot be detached through this transaction, so this
        // throws IllegalStateException instead of queuing the op.
        if (fragmentManager != null && fragmentManager != transaction.mManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_DETACH, fragment));
        // Clears the primary reference so that a detached fragment is no longer compared as the
        // current page when it is reattached.
        if (fragment.equals(this.mCurrentPrimaryItem)) {
            this.mCurrentPrimaryItem = null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 or 1; any other value overruns TAB_TITLES and throws
        // ArrayIndexOutOfBoundsException.
        return this.context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
