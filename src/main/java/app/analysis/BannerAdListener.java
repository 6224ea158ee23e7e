/*
 * Ad listener for a banner; the constructor ignores its fragment, and the loaded and failed
 * callbacks do nothing.
 */
package app.analysis;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public BannerAdListener(DrawFragment fragment) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
