// Stand-in for Google Mobile Ads' internal logging helper.
package e.d.b.a.a;

import android.util.Log;

public class b {
    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void N1(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a warning. */
    public static void G1(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
