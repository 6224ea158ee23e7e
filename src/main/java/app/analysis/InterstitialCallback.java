/*
 * When a shown interstitial is dismissed, asks the owning LoadCallback's outer InterstitialLoader
 * to load again, passing the ad that the LoadCallback captured.
 */
package app.analysis;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback
{
	public final InterstitialLoader.LoadCallback	owner;

	public InterstitialCallback(InterstitialLoader.LoadCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		owner.outer.loadAd(owner.capturedAd);
	}
}
