/*
 * Handles full-screen events of an app-open ad for one AppOpenManager. Only dismissal does
 * anything: it clears the manager's ad and showing flag, then asks for a replacement.
 */
package app.analysis;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import net.gallatia.miniloto.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the finished ad and load a new one.
        appOpenManager.appOpenAd = null;
        // The flag is static, so clearing it here affects every AppOpenManager, not only the bound
        // one.
        AppOpenManager.isShowingAd = false;

        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
