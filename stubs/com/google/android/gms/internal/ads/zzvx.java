// Stand-in for Google Mobile Ads' internal ad listener wrapper.
package com.google.android.gms.internal.ads;

public class zzvx {
    public final int a;

    public zzvx(int a) {
        this.a = a;
    }
}
