// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Dismissed. */
    public void a() {
    }

    /** Showed. */
    public void c() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
