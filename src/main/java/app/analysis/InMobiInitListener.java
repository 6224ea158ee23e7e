/*
 * Logs the outcome of InMobi SDK initialization under MyApp.TAG: the error with its message when
 * error is non-null, and success otherwise. Both messages are logged only while the app's
 * debugEnabled flag is set.
 */
package app.analysis;

import android.util.Log;

import com.inmobi.sdk.SdkInitializationListener;

import net.gallatia.miniloto.MyApp;

public final class InMobiInitListener implements SdkInitializationListener {
    public final MyApp app;

    public InMobiInitListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onInitializationComplete(Error error) {
        if (error != null) {
            if (app.debugEnabled) {
                Log.e(MyApp.TAG, "InMobi Init failed -" + error.getMessage());
            }
        } else {
            if (app.debugEnabled) {
                Log.d(MyApp.TAG, "InMobi Init Successful");
            }
        }
    }

}
