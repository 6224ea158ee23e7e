// Stand-in for AndroidX Fragment: the members this app calls, under their plain and their shortened names.
// Its manager (d.m.b.r) moves it through its lifecycle with the host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Arguments. */
    public Bundle f;
    /** Set by each lifecycle method; overrides that skip super set it themselves. */
    public boolean E;
    /** The manager that holds this fragment. */
    public d.m.b.r r;

    // Kept by the manager.
    public Activity mHost;
    public View mView;
    public int mState;
    public int mMaxState = 4;
    public int mContainerId;
    public String mTag;
    public boolean mDetached;
    public boolean mRemoving;
    public d.m.b.r mChild;
    public boolean mMenuVisible = true;
    public boolean mUserVisibleHint = true;
    public boolean mHasOptionsMenu;

    public void B0(Bundle args) {
        f = args;
    }

    public void D0(boolean visible) {
        mMenuVisible = visible;
    }

    public void J0(boolean hint) {
        mUserVisibleHint = hint;
    }

    public void G0(boolean hasMenu) {
        mHasOptionsMenu = hasMenu;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        G0(hasMenu);
    }

    public Activity m() {
        return mHost;
    }

    public Activity getActivity() {
        return m();
    }

    public Context p() {
        return mHost;
    }

    public Resources z() {
        return mHost.getResources();
    }

    public Resources getResources() {
        return z();
    }

    public String E(int id) {
        return z().getString(id);
    }

    public String getString(int id) {
        return E(id);
    }

    public LayoutInflater u() {
        return mHost.getLayoutInflater();
    }

    public LayoutInflater getLayoutInflater() {
        return u();
    }

    /** The child fragment manager. */
    public d.m.b.r o() {
        if (mChild == null) {
            mChild = new d.m.b.r(mHost, this);
        }
        return mChild;
    }

    // Lifecycle: the manager calls the shortened names, which call the plain ones.
    public void O(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        E = true;
    }

    public void R(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        E = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void L(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        E = true;
    }

    public void onStart() {
        E = true;
    }

    public void l0() {
        onResume();
    }

    public void onResume() {
        E = true;
    }

    public void g0() {
        onPause();
    }

    public void onPause() {
        E = true;
    }

    public void o0() {
        onStop();
    }

    public void onStop() {
        E = true;
    }

    public void X() {
        onDestroyView();
    }

    public void onDestroyView() {
        E = true;
    }

    public void W() {
        onDestroy();
    }

    public void onDestroy() {
        E = true;
    }

    public void Y() {
        onDetach();
    }

    public void onDetach() {
        E = true;
    }
}
