// Stand-in for Google Mobile Ads' AdRequest: an ad request carrying per-network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzzk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final zzzk internal;

    public AdRequest(Builder builder) {
        internal = new zzzk(new LinkedHashMap<>(builder.extras));
    }

    /** The internal request. */
    public zzzk a() {
        return internal;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new LinkedHashMap<>();

        /**
         * This accepts any class, where Google Mobile Ads requires a mediation adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
