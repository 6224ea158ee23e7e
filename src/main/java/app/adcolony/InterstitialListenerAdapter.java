package app.adcolony;

import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

import e.a.a.p;
import e.a.a.q;
import e.a.a.t;

/**
 * Every callback first stores the ad in adapter.d_5 and then notifies the listener. Once adapter
 * is null, every callback returns without doing anything.
 */
public class InterstitialListenerAdapter extends q
{
	public MediationInterstitialListener	listener;
	public AdColonyAdapter					adapter;

	public InterstitialListenerAdapter(AdColonyAdapter adapter, MediationInterstitialListener listener)
	{
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void a(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		listener.w(adapter);
	}

	@Override
	public void b(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		listener.t(adapter);
	}

	@Override
	public void c(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		// ad must be non-null here, because its h field is read before the call.
		e.a.a.a.i(ad.h, this);
	}

	@Override
	public void d(p ad, String zone_id, int views_remaining)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
	}

	@Override
	public void e(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		listener.e(adapter);
	}

	@Override
	public void f(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		listener.z(adapter);
	}

	@Override
	public void g(p ad)
	{
		if ( adapter == null )
			return;
		adapter.d_5 = ad;
		listener.q(adapter);
	}

	@Override
	public void h(t reward)
	{
		if ( adapter == null )
			return;
		// d_5 is cleared instead of being set, so no earlier ad stays attached to the adapter when
		// the error is reported.
		adapter.d_5 = null;

		String error_msg = AdColonyMediationAdapter.createSdkError();
		Log.w(AdColonyMediationAdapter.TAG, error_msg);

		listener.f(adapter, 100);
	}
}
