// Stand-in for Google Mobile Ads' MediationBannerListener: banner adapter events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
    /** Clicked. */
    void h(MediationBannerAdapter adapter);

    /** Closed. */
    void a(MediationBannerAdapter adapter);

    /** Left application. */
    void l(MediationBannerAdapter adapter);

    /** Opened. */
    void s(MediationBannerAdapter adapter);

    /** Loaded. */
    void k(MediationBannerAdapter adapter);

    /** Failed to load. */
    void A(MediationBannerAdapter adapter, int errorCode);
}
