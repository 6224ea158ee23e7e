// Stand-in for Google Mobile Ads' InterstitialAd: a blank interstitial that "shows" at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public static int shows;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Sets the full-screen content callback. */
    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: it is shown and dismissed at once. */
    public void b(Activity activity) {
        shows++;
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
