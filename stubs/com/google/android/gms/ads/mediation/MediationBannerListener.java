// Stand-in for Google Mobile Ads' MediationBannerListener: banner adapter events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdLoaded(MediationBannerAdapter adapter);

    /**
     * The library also has an AdError overload, absent here.
     */
    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);
}
