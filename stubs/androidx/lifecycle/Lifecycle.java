// Stand-in for AndroidX Lifecycle and its registry: delivers events to each observer through the adapter
// that the lifecycle compiler generates for it, <Observer>_LifecycleAdapter.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public final LifecycleOwner owner;
    public final ArrayList<GeneratedAdapter> adapters = new ArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Unlike AndroidX, this throws when no generated adapter exists instead of falling back to
     * reflection, and it replays no earlier events to the new observer.
     */
    public void addObserver(LifecycleObserver observer) {
        try {
            Class<?> adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            adapters.add((GeneratedAdapter) adapter.getConstructor(observer.getClass()).newInstance(observer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass(), e);
        }
    }

    public void dispatch(Event event) {
        for (GeneratedAdapter adapter : new ArrayList<>(adapters)) {
            adapter.callMethods(owner, event, false, null);
            adapter.callMethods(owner, event, true, null);
        }
    }
}
