// Stand-in for InMobi's InMobiSdk: SDK start-up and log level.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static String accountId;
    public static JSONObject consent;
    public static LogLevel logLevel = LogLevel.NONE;

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        InMobiSdk.accountId = accountId;
        InMobiSdk.consent = consent;
        // Always succeeds; InMobi reports an Error for an invalid account ID.
        listener.onInitializationComplete(null);
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public enum LogLevel {
        NONE,
        ERROR,
        DEBUG
    }
}
