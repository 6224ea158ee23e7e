// Stand-in for AdColony's AdColonyInterstitial: an interstitial for a zone.
package e.a.a;

public class p {
    /** Zone id. */
    public String h;

    public p(String zoneId) {
        this.h = zoneId;
    }
}
