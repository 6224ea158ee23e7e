// Stand-in for AdColony's AdMob mediation adapter: its log tag and SDK error text.
package com.google.ads.mediation.adcolony;

public class AdColonyMediationAdapter {
    public static String TAG = "AdColonyMediationAdapter";

    public static String createSdkError() {
        return "AdColony SDK returned a failure callback.";
    }
}
