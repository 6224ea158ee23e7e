package app.adcolony;

import android.util.Log;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * No callback checks adapter for null. With a null adapter, onRequestFilled throws NullPointerException, and
 * the other callbacks pass null to the listener.
 */
public class BannerListenerAdapter extends AdColonyAdViewListener
{
	public MediationBannerListener	listener;
	public AdColonyAdapter			adapter;

	public BannerListenerAdapter(AdColonyAdapter adapter, MediationBannerListener listener)
	{
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void onClicked(AdColonyAdView ad)
	{
		listener.onAdClicked(adapter);
	}

	@Override
	public void onClosed(AdColonyAdView ad)
	{
		listener.onAdClosed(adapter);
	}

	@Override
	public void onLeftApplication(AdColonyAdView ad)
	{
		listener.onAdLeftApplication(adapter);
	}

	@Override
	public void onOpened(AdColonyAdView ad)
	{
		listener.onAdOpened(adapter);
	}

	@Override
	public void onRequestFilled(AdColonyAdView ad)
	{
		// Only onRequestFilled stores the ad on the adapter; the other callbacks only forward.
		adapter.adColonyAdView = ad;
		listener.onAdLoaded(adapter);
	}

	@Override
	public void onRequestNotFilled(AdColonyZone zone)
	{
		String error_msg = AdColonyMediationAdapter.createSdkError();
		Log.w(AdColonyMediationAdapter.TAG, error_msg);

		listener.onAdFailedToLoad(adapter, 100);
	}
}
