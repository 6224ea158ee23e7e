// Stand-in for Google Mobile Ads' AdListener: ad event callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Ad loaded. */
    public void N() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
