// Stand-in for Google Mobile Ads' MediationInterstitialListener: interstitial adapter events.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    /** Clicked. */
    void w(MediationInterstitialAdapter adapter);

    /** Closed. */
    void t(MediationInterstitialAdapter adapter);

    /** Left application. */
    void e(MediationInterstitialAdapter adapter);

    /** Opened. */
    void z(MediationInterstitialAdapter adapter);

    /** Loaded. */
    void q(MediationInterstitialAdapter adapter);

    /** Failed to load. */
    void f(MediationInterstitialAdapter adapter, int errorCode);
}
