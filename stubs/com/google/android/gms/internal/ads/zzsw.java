// Stand-in for Google Mobile Ads' internal app-open ad loader state.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class zzsw {
    public zzxl a;
    public final Context b;
    public final String c;
    public final zzzk d;
    public final int e;
    public final AppOpenAd.AppOpenAdLoadCallback f;
    public final zzanf g = new zzanf();

    public zzsw(Context b, String c, zzzk d, int e, AppOpenAd.AppOpenAdLoadCallback f) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
