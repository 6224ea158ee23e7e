/*
 * Runnable that reloads the ChartFragment banner. It does nothing when the fragment has no
 * activity. Otherwise it puts the ad view back in its container, sizes it from the app and loads a
 * fresh request.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class ChartBannerRefresh implements Runnable {
    public final ChartFragment fragment;

    public ChartBannerRefresh(ChartFragment chartFragment) {
        this.fragment = chartFragment;
    }

    @Override
    public final void run() {
        ChartFragment chartFragment = this.fragment;
        if (chartFragment.activity == null) {
            return;
        }
        // Emptying the container first leaves the ad view as its only child, so repeated runs
        // never stack copies.
        chartFragment.adContainer.removeAllViews();
        chartFragment.adContainer.addView(chartFragment.adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        AdSize adSize = chartFragment.app.getAdSize();
        chartFragment.adView.setAdSize(adSize);

        chartFragment.adView.loadAd(adRequest);
    }
}
