// Stand-in for Google Mobile Ads' internal interstitial ad loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzakj<T> {
    public final Context a;
    public final zzxl b_3;

    public zzakj(Context context, String adUnitId) {
        this.a = context;
        this.b_3 = new BlankAdManager(adUnitId);
    }
}
