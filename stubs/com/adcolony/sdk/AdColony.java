// Stand-in for AdColony's AdColony entry class: configuration and interstitial requests.
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {
    public static String appId;
    public static String[] zoneIds = new String[0];

    /** Configures the SDK with an app id and zone ids. */
    public static void configure(Context context, String appId, String... zoneIds) {
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds;
    }

    /** Requests an interstitial; it fills at once. */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial(zoneId));
    }
}
