// Stand-in for AdColony's AdColony entry class: configuration and interstitial requests.
package e.a.a;

import android.content.Context;

public class a {
    public static String appId;
    public static String[] zoneIds = new String[0];

    /** Configures the SDK with an app id and zone ids. */
    public static void g(Context context, String appId, String... zoneIds) {
        a.appId = appId;
        a.zoneIds = zoneIds;
    }

    /** Requests an interstitial; it fills at once. */
    public static void i(String zoneId, q listener) {
        listener.g(new p(zoneId));
    }
}
