// Stand-in for AndroidX BackStackRecord: a transaction of one manager, run at once on commit.
package d.m.b;

public class a extends b0 {
    public final r q;

    public a(r manager) {
        this.q = manager;
    }

    @Override
    public void j() {
        q.execute(ops);
        ops.clear();
    }
}
