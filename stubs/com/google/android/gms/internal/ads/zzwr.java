// Stand-in for Google Mobile Ads' internal client registry.
package com.google.android.gms.internal.ads;

public class zzwr {
    public static final zzwr j = new zzwr();

    public final zzwc b = new zzwc();
}
