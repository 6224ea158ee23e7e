// Stand-in for AndroidX BackStackRecord: a transaction of one manager, run at once on commit.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    @Override
    public void commitNow() {
        mManager.execute(ops);
        ops.clear();
    }
}
