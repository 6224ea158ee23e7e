/*
 * When run, adds a LatestFragment's banner to its ad container and loads an ad at the size the app
 * reports, but only while the fragment has an activity.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class LatestAdRunnable implements Runnable {
    public final LatestFragment fragment;

    public LatestAdRunnable(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LatestFragment fragment = this.fragment;
        if (fragment.activity != null) {
            // Removing all children first leaves the banner as the only child and avoids adding a
            // view that still has a parent.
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
