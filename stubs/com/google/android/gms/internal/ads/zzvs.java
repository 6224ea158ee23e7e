// Stand-in for Google Mobile Ads' internal ad size.
package com.google.android.gms.internal.ads;

public class zzvs {
    /** The app-open ad size. */
    public static zzvs P0() {
        return new zzvs();
    }
}
