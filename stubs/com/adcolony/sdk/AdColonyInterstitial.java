// Stand-in for AdColony's AdColonyInterstitial: an interstitial for a zone.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    /** Zone id. */
    public String zoneID;

    public AdColonyInterstitial(String zoneId) {
        this.zoneID = zoneId;
    }
}
