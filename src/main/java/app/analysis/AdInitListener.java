/*
 * Supplies one shared, stateless listener for ad SDK initialization; its completion callback
 * ignores the reported status, so nothing reacts to initialization finishing.
 */
package app.analysis;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import net.gallatia.miniloto.MyApp;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
