// Stand-in for Google Mobile Ads' internal interstitial load callback wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class zzvh<T> {
    public final InterstitialAdLoadCallback a;
    public final zzakj<?> b;

    public zzvh(InterstitialAdLoadCallback callback, zzakj<?> loader) {
        this.a = callback;
        this.b = loader;
    }
}
