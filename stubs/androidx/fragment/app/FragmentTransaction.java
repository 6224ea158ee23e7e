// Stand-in for AndroidX FragmentTransaction: collects operations that its manager runs on commit.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final int OP_ADD = 1;
    public static final int OP_REMOVE = 3;
    public static final int OP_DETACH = 6;
    public static final int OP_ATTACH = 7;
    public static final int OP_MAX_STATE = 10;

    /** One operation: a command on a fragment. */
    public static class Op {
        public final int cmd;
        public final Fragment fragment;
        public Lifecycle.State state;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    public final ArrayList<Op> ops = new ArrayList<>();

    public void addOp(Op op) {
        ops.add(op);
    }

    /**
     * Unlike AndroidX, which throws on a conflicting tag or container and keeps the old tag when
     * tag is null, this overwrites both without checks.
     */
    public void doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        addOp(new Op(cmd, fragment));
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_MAX_STATE, fragment);
        op.state = state;
        addOp(op);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        addOp(new Op(OP_REMOVE, fragment));
        return this;
    }

    public abstract void commitNow();
}
