// Stand-in for AndroidX FragmentManager: holds fragments and moves each to the state of its host (an
// activity, or a parent fragment for a child manager), capped by the fragment's max lifecycle.
// States: 0 none, 1 created, 2 view and activity created, 3 started, 4 resumed.
package d.m.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class r {
    public final Activity host;
    public final Fragment parent;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public int state;

    public r(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    /** findFragmentByTag */
    public Fragment I(String tag) {
        for (Fragment fragment : fragments) {
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    /** getFragments */
    public List<Fragment> M() {
        return new ArrayList<>(fragments);
    }

    public void dispatch(int newState) {
        state = newState;
        moveAll();
    }

    public void execute(List<b0.a> ops) {
        for (b0.a op : ops) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case b0.OP_ADD:
                    if (!fragments.contains(fragment)) {
                        fragments.add(fragment);
                    }
                    break;
                case b0.OP_REMOVE:
                    fragment.mRemoving = true;
                    break;
                case b0.OP_DETACH:
                    fragment.mDetached = true;
                    break;
                case b0.OP_ATTACH:
                    fragment.mDetached = false;
                    break;
                case b0.OP_MAX_STATE:
                    fragment.mMaxState = op.state == d.p.e_2.b.CREATED ? 1 : op.state.ordinal();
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
                    fragment.r = this;
                    fragment.O(host);
                    fragment.R(null);
                    break;
                case 1:
                    int id = fragment.mContainerId;
                    ViewGroup container = id == 0 ? null
                            : (ViewGroup) (parent == null ? host.findViewById(id) : parent.mView.findViewById(id));
                    fragment.mView = fragment.onCreateView(fragment.u(), container, null);
                    if (fragment.mView != null && container != null) {
                        container.addView(fragment.mView);
                    }
                    fragment.L(null);
                    break;
                case 2:
                    fragment.onStart();
                    break;
                case 3:
                    fragment.l0();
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
                    fragment.g0();
                    break;
                case 3:
                    fragment.o0();
                    break;
                case 2:
                    fragment.X();
                    View view = fragment.mView;
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    fragment.mView = null;
                    break;
                case 1:
                    fragment.W();
                    fragment.Y();
                    fragment.mHost = null;
                    fragment.r = null;
                    break;
            }
            fragment.mState--;
        }
    }
}
