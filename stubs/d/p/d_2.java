// Stand-in for AndroidX GeneratedAdapter: calls an observer's @OnLifecycleEvent methods.
package d.p;

public interface d_2 {
    void a(i_2 owner, e_2.a event, boolean onAny, n logger);
}
