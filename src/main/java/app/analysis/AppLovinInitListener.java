/*
 * Receives the AppLovin SDK's initialization callback and, only while the app's debugEnabled flag
 * is set, logs a debug message under MyApp.TAG; otherwise it does nothing.
 */
package app.analysis;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import net.gallatia.miniloto.MyApp;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MyApp app;

    public AppLovinInitListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        if (app.debugEnabled) {
            Log.d(MyApp.TAG, "AppLovin initialized");
        }
    }

}
