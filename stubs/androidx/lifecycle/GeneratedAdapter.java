// Stand-in for AndroidX GeneratedAdapter: calls an observer's @OnLifecycleEvent methods.
package androidx.lifecycle;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
