// Stand-in for AdColony's AdColonyAdViewListener: banner events.
package e.a.a;

public abstract class k {
    /** Clicked. */
    public void a(j_2 ad) {
    }

    /** Closed. */
    public void b(j_2 ad) {
    }

    /** Left application. */
    public void c(j_2 ad) {
    }

    /** Opened. */
    public void d(j_2 ad) {
    }

    /** Loaded. */
    public void e(j_2 ad) {
    }

    /** Not filled. */
    public void f(t zone) {
    }
}
