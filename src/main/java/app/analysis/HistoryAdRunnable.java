/*
 * When run, puts a HistoryFragment's banner into its ad container and loads an ad at the size the
 * app reports; it does nothing if the fragment is detached.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class HistoryAdRunnable implements Runnable {
    public final HistoryFragment fragment;

    public HistoryAdRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HistoryFragment fragment = this.fragment;
        if (fragment.activity != null) {
            // The container is emptied first so that the banner becomes its only child; adding a
            // view that still has a parent would throw.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(fragment.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            AdSize adSize = fragment.app.getAdSize();
            fragment.adView.setAdSize(adSize);
            fragment.adView.loadAd(adRequest);
        }
    }
}
