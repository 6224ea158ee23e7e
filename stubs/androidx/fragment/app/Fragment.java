// Stand-in for AndroidX Fragment: the members this app calls. Its manager (FragmentManager) moves it through its
// lifecycle with the host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain fields that the manager drives; each lifecycle method only sets mCalled, which nothing
 * here checks, unlike AndroidX, which throws SuperNotCalledException when an override skips super.
 */
public class Fragment {
    public Bundle mArguments;
    /** Set by each lifecycle method; overrides that skip super set it themselves. */
    public boolean mCalled;
    /** The manager that holds this fragment. */
    public FragmentManager mFragmentManager;

    // Kept by the manager.
    public Activity mHost;
    public View mView;
    public int mState;
    public int mMaxState = 4;
    public int mContainerId;
    public String mTag;
    public boolean mDetached;
    public boolean mRemoving;
    public FragmentManager mChild;
    public boolean mMenuVisible = true;
    public boolean mUserVisibleHint = true;
    public boolean mHasOptionsMenu;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void setMenuVisibility(boolean visible) {
        mMenuVisible = visible;
    }

    public void setUserVisibleHint(boolean hint) {
        mUserVisibleHint = hint;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        mHasOptionsMenu = hasMenu;
    }

    public Activity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    /**
     * A fragment with no host throws NullPointerException here, where AndroidX throws
     * IllegalStateException.
     */
    public Resources getResources() {
        return mHost.getResources();
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    public LayoutInflater getLayoutInflater() {
        return mHost.getLayoutInflater();
    }

    public FragmentManager getChildFragmentManager() {
        if (mChild == null) {
            mChild = new FragmentManager(mHost, this);
        }
        return mChild;
    }

    // Lifecycle: the manager calls these.
    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }
}
