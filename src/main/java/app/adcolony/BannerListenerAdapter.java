package app.adcolony;

import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.jirbo.adcolony.AdColonyAdapter;

import e.a.a.j_2;
import e.a.a.k;
import e.a.a.t;

/**
 * No callback checks adapter for null. With a null adapter, e throws NullPointerException, and the
 * other callbacks pass null to the listener.
 */
public class BannerListenerAdapter extends k
{
	public MediationBannerListener	listener;
	public AdColonyAdapter			adapter;

	public BannerListenerAdapter(AdColonyAdapter adapter, MediationBannerListener listener)
	{
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void a(j_2 ad)
	{
		listener.h(adapter);
	}

	@Override
	public void b(j_2 ad)
	{
		listener.a(adapter);
	}

	@Override
	public void c(j_2 ad)
	{
		listener.l(adapter);
	}

	@Override
	public void d(j_2 ad)
	{
		listener.s(adapter);
	}

	@Override
	public void e(j_2 ad)
	{
		// Only e stores the ad on the adapter; the other callbacks only forward.
		adapter.g = ad;
		listener.k(adapter);
	}

	@Override
	public void f(t reward)
	{
		String error_msg = AdColonyMediationAdapter.createSdkError();
		Log.w(AdColonyMediationAdapter.TAG, error_msg);

		listener.A(adapter, 100);
	}
}
