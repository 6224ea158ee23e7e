/*
 * Reloads the HotCoolFragment banner when run. It returns at once if the fragment's activity is
 * null; otherwise it re-attaches the ad view, applies the app's ad size and loads a new request.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class HotCoolBannerRefresh implements Runnable {
    public final HotCoolFragment fragment;

    public HotCoolBannerRefresh(HotCoolFragment hotCoolFragment) {
        this.fragment = hotCoolFragment;
    }

    @Override
    public final void run() {
        HotCoolFragment hotCoolFragment = this.fragment;
        if (hotCoolFragment.activity == null) {
            return;
        }
        hotCoolFragment.adContainer.removeAllViews();
        hotCoolFragment.adContainer.addView(hotCoolFragment.adView);

        // A new request is built on every run rather than kept between runs.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        AdSize adSize = hotCoolFragment.app.getAdSize();
        hotCoolFragment.adView.setAdSize(adSize);

        hotCoolFragment.adView.loadAd(adRequest);
    }
}
