// Stand-in for AndroidX Lifecycle and its registry: delivers events to each observer through the adapter
// that the lifecycle compiler generates for it, <Observer>_LifecycleAdapter.
package d.p;

import java.util.ArrayList;

public class e_2 {
    /** Event */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    /** State */
    public enum b { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public final i_2 owner;
    public final ArrayList<d_2> adapters = new ArrayList<>();

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    /** addObserver */
    public void a(h_2 observer) {
        try {
            Class<?> adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            adapters.add((d_2) adapter.getConstructor(observer.getClass()).newInstance(observer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass(), e);
        }
    }

    public void dispatch(a event) {
        for (d_2 adapter : new ArrayList<>(adapters)) {
            adapter.a(owner, event, false, null);
            adapter.a(owner, event, true, null);
        }
    }
}
