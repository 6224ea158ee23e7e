// Stand-in for Google Mobile Ads' MediationInterstitialListener: interstitial adapter events.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    /**
     * The library also has an AdError overload, absent here.
     */
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);
}
