// Stand-in for AndroidX FragmentManager: holds fragments and moves each to the state of its host (an
// activity, or a parent fragment for a child manager), capped by the fragment's max lifecycle.
// States: 0 none, 1 created, 2 view and activity created, 3 started, 4 resumed.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fragments and moves each toward its host's state at once; unlike AndroidX, it saves and
 * restores no state, so onCreate and onActivityCreated always get null.
 */
public class FragmentManager {
    public final Activity host;
    public final Fragment parent;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public int state;

    public FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public void dispatch(int newState) {
        state = newState;
        moveAll();
    }

    public void execute(List<FragmentTransaction.Op> ops) {
        for (FragmentTransaction.Op op : ops) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    if (!fragments.contains(fragment)) {
                        fragments.add(fragment);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    fragment.mRemoving = true;
                    break;
                case FragmentTransaction.OP_DETACH:
                    fragment.mDetached = true;
                    break;
                case FragmentTransaction.OP_ATTACH:
                    fragment.mDetached = false;
                    break;
                case FragmentTransaction.OP_MAX_STATE:
                    fragment.mMaxState = op.state == Lifecycle.State.CREATED ? 1 : op.state.ordinal();
                    break;
            }
        }
        moveAll();
    }

    void moveAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            int target = fragment.mRemoving ? 0 : Math.min(state, fragment.mDetached ? 1 : fragment.mMaxState);
            move(fragment, target);
            if (fragment.mRemoving) {
                fragments.remove(fragment);
            }
        }
    }

    void move(Fragment fragment, int target) {
        while (fragment.mState < target) {
            switch (fragment.mState) {
                case 0:
                    fragment.mHost = host;
                    fragment.mFragmentManager = this;
                    fragment.onAttach(host);
                    fragment.onCreate(null);
                    break;
                case 1:
                    int id = fragment.mContainerId;
                    // A container id that matches no view leaves the fragment's view unattached,
                    // where AndroidX throws IllegalArgumentException.
                    ViewGroup container = id == 0 ? null
                            : (ViewGroup) (parent == null ? host.findViewById(id) : parent.mView.findViewById(id));
                    // onViewCreated is never called here, though AndroidX calls it right after
                    // onCreateView.
                    fragment.mView = fragment.onCreateView(fragment.getLayoutInflater(), container, null);
                    if (fragment.mView != null && container != null) {
                        container.addView(fragment.mView);
                    }
                    fragment.onActivityCreated(null);
                    break;
                case 2:
                    fragment.onStart();
                    break;
                case 3:
                    fragment.onResume();
                    break;
            }
            fragment.mState++;
            if (fragment.mChild != null) {
                fragment.mChild.dispatch(fragment.mState);
            }
        }
        while (fragment.mState > target) {
            if (fragment.mChild != null) {
                fragment.mChild.dispatch(fragment.mState - 1);
            }
            switch (fragment.mState) {
                case 4:
                    fragment.onPause();
                    break;
                case 3:
                    fragment.onStop();
                    break;
                case 2:
                    fragment.onDestroyView();
                    View view = fragment.mView;
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    fragment.mView = null;
                    break;
                case 1:
                    fragment.onDestroy();
                    fragment.onDetach();
                    fragment.mHost = null;
                    fragment.mFragmentManager = null;
                    break;
            }
            fragment.mState--;
        }
    }
}
