// Stand-in for the ad SDK's internal logger.
package vendor.ads.sdk.internal.util;

import android.util.Log;

public class AdLog {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
