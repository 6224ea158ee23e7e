// Stand-in for Google Mobile Ads' internal ad request: the per-network extras.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.Map;

public class zzzk {
    public final Map<Class<?>, Bundle> extras;

    public zzzk(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }
}
