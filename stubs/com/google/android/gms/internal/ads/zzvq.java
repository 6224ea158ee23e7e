// Stand-in for Google Mobile Ads' internal request parcel.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzvq {
    public final zzzk b;

    private zzvq(zzzk request) {
        this.b = request;
    }

    public static zzvq a(Context context, zzzk request) {
        return new zzvq(request);
    }
}
