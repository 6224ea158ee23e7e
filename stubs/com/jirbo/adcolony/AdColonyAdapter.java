// Stand-in for AdColony's AdMob mediation adapter: holds the current banner and interstitial.
package com.jirbo.adcolony;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public class AdColonyAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    public AdColonyAdView adColonyAdView;
    public AdColonyInterstitial adColonyInterstitial;
}
