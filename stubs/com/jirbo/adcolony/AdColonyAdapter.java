// Stand-in for AdColony's AdMob mediation adapter: holds the current banner and interstitial.
package com.jirbo.adcolony;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public class AdColonyAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    public e.a.a.j_2 g;
    public e.a.a.p d_5;
}
