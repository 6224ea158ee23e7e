// Stand-in for Google Mobile Ads' LoadAdError: an ad load failure.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public final AdError cause;
    public final Object responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, Object responseInfo) {
        super(code, message, domain);
        this.cause = cause;
        this.responseInfo = responseInfo;
    }
}
