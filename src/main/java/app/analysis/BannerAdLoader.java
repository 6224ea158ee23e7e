/*
 * Once the owning DrawFragment still has an activity, this puts the fragment's AdView back into
 * its ad container. It sets the AdView to the app's ad size and starts a banner ad load.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class BannerAdLoader implements Runnable {
    public final DrawFragment owner;

    public BannerAdLoader(DrawFragment drawFragment) {
        this.owner = drawFragment;
    }

    @Override
    public final void run() {
        // Does nothing when the owner's activity is null.
        if (this.owner.activity != null) {
            // Emptying the container first lets the same AdView be re-added on a later run without
            // the AdView already having a parent.
            this.owner.adContainer.removeAllViews();
            this.owner.adContainer.addView(this.owner.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            // The ad size is set before loadAd because the ad view needs a size before it can
            // load.
            AdSize displayedSize = this.owner.app.getAdSize();
            this.owner.adView.setAdSize(displayedSize);
            this.owner.adView.loadAd(adRequest);
        }
    }
}
