// Stand-in for AndroidX LifecycleOwner.
package d.p;

public interface i_2 {
}
