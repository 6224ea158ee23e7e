// Stand-in for AndroidX FragmentTransaction: collects operations that its manager runs on commit.
package d.m.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class b0 {
    public static final int OP_ADD = 1;
    public static final int OP_REMOVE = 3;
    public static final int OP_DETACH = 6;
    public static final int OP_ATTACH = 7;
    public static final int OP_MAX_STATE = 10;

    /** One operation: a command on a fragment. */
    public static class a {
        public final int cmd;
        public final Fragment fragment;
        public d.p.e_2.b state;

        public a(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    public final ArrayList<a> ops = new ArrayList<>();

    /** addOp */
    public void b(a op) {
        ops.add(op);
    }

    /** add(containerId, fragment, tag) */
    public void e(int containerId, Fragment fragment, String tag, int cmd) {
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        b(new a(cmd, fragment));
    }

    /** setMaxLifecycle */
    public b0 h(Fragment fragment, d.p.e_2.b state) {
        a op = new a(OP_MAX_STATE, fragment);
        op.state = state;
        b(op);
        return this;
    }

    /** remove */
    public b0 f(Fragment fragment) {
        b(new a(OP_REMOVE, fragment));
        return this;
    }

    /** commitNow */
    public abstract void j();
}
