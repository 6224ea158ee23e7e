// Stand-in for AndroidX LifecycleObserver.
package d.p;

public interface h_2 {
}
