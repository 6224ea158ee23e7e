// Stand-in for Google Mobile Ads' InitializationStatus: the result of SDK start-up.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
