// Stand-in for Google Mobile Ads' internal native ad listener wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class zzard {
    public final NativeAd.OnNativeAdLoadedListener a;

    public zzard(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
