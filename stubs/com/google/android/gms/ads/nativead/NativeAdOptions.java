// Stand-in for Google Mobile Ads' NativeAdOptions: native ad settings.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public final VideoOptions videoOptions;

    private NativeAdOptions(Builder builder) {
        this.videoOptions = builder.d;
    }

    public static class Builder {
        /** Video options. */
        public VideoOptions d;

        public NativeAdOptions a() {
            return new NativeAdOptions(this);
        }
    }
}
