// Stand-in for Google Mobile Ads' AppOpenAd: a blank app-open ad that "shows" at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static int shows;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    public AppOpenAd(String adUnitId) {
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

    public abstract static class AppOpenAdLoadCallback {
        /** Loaded. */
        public void b(AppOpenAd ad) {
        }

        /** Failed. */
        public void a(LoadAdError error) {
        }
    }
}
