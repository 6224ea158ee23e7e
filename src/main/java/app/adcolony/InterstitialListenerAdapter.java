package app.adcolony;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * Every callback first stores the ad in adapter.adColonyInterstitial and then notifies the listener. Once
 * adapter is null, every callback returns without doing anything.
 */
public class InterstitialListenerAdapter extends AdColonyInterstitialListener
{
	public MediationInterstitialListener	listener;
	public AdColonyAdapter					adapter;

	public InterstitialListenerAdapter(AdColonyAdapter adapter, MediationInterstitialListener listener)
	{
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void onClicked(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		listener.onAdClicked(adapter);
	}

	@Override
	public void onClosed(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		listener.onAdClosed(adapter);
	}

	@Override
	public void onExpiring(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		// ad must be non-null here, because its zoneID field is read before the call.
		AdColony.requestInterstitial(ad.zoneID, this);
	}

	@Override
	public void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementType)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
	}

	@Override
	public void onLeftApplication(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		listener.onAdLeftApplication(adapter);
	}

	@Override
	public void onOpened(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		listener.onAdOpened(adapter);
	}

	@Override
	public void onRequestFilled(AdColonyInterstitial ad)
	{
		if ( adapter == null )
			return;
		adapter.adColonyInterstitial = ad;
		listener.onAdLoaded(adapter);
	}

	@Override
	public void onRequestNotFilled(AdColonyZone zone)
	{
		if ( adapter == null )
			return;
		// adColonyInterstitial is cleared instead of being set, so no earlier ad stays attached to the
		// adapter when the error is reported.
		adapter.adColonyInterstitial = null;

		String error_msg = AdColonyMediationAdapter.createSdkError();
		Log.w(AdColonyMediationAdapter.TAG, error_msg);

		listener.onAdFailedToLoad(adapter, 100);
	}
}
