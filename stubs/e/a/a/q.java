// Stand-in for AdColony's AdColonyInterstitialListener: interstitial events.
package e.a.a;

public abstract class q {
    /** Clicked. */
    public void a(p ad) {
    }

    /** Closed. */
    public void b(p ad) {
    }

    /** Expiring. */
    public void c(p ad) {
    }

    /** In-app purchase requested. */
    public void d(p ad, String productId, int engagementType) {
    }

    /** Left application. */
    public void e(p ad) {
    }

    /** Opened. */
    public void f(p ad) {
    }

    /** Filled. */
    public void g(p ad) {
    }

    /** Not filled. */
    public void h(t zone) {
    }
}
