package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Reattaches the result banner and loads a new ad. It does nothing once the fragment has no
 * activity.
 */
public final class OddEvenBannerRefresh implements Runnable {
    public final OddEvenFragment fragment;

    public OddEvenBannerRefresh(OddEvenFragment oddEvenFragment) {
        this.fragment = oddEvenFragment;
    }

    @Override
    public final void run() {
        OddEvenFragment oddEvenFragment = this.fragment;
        if (oddEvenFragment.activity == null) {
            return;
        }
        // Clearing the container first means adView is not added to it twice while it is still a
        // child.
        oddEvenFragment.adContainer.removeAllViews();
        oddEvenFragment.adContainer.addView(oddEvenFragment.adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        AdSize adSize = oddEvenFragment.app.getAdSize();
        // The size is applied before the request, which is built with no extras, is sent.
        oddEvenFragment.adView.setAdSize(adSize);

        oddEvenFragment.adView.loadAd(adRequest);
    }
}
