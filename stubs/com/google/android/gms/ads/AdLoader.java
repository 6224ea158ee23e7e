// Stand-in for Google Mobile Ads' AdLoader: loads blank native ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.BlankAdManager;

/**
 * Google Mobile Ads loads in the background and reports later, failures included; this calls
 * onAdLoaded before loadAd returns and never calls onAdFailedToLoad.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Loads one native ad; the registered listener gets it at once. */
    public void loadAd(AdRequest request) {
        builder.b_3.loadNative();
        if (builder.adListener != null) {
            builder.adListener.onAdLoaded();
        }
    }

    public static class Builder {
        public final Context context;
        public final BlankAdManager b_3;
        public AdListener adListener;
        public NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.b_3 = new BlankAdManager(adUnitId);
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
