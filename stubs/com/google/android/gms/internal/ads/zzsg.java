// Stand-in for Google Mobile Ads' internal app-open load callback wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class zzsg {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public zzsg(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
