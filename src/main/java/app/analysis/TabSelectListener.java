package app.analysis;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.miniloto.MyApp;

public class TabSelectListener implements TabLayout.d_2
{
	public final Activity				activity;
	public final InterstitialLoader	pageState;

	public TabSelectListener(Activity activity, InterstitialLoader pageState)
	{
		this.activity = activity;
		this.pageState = pageState;
	}

	@Override
	public void c(TabLayout.g_2 tab)
	{
		if ( pageState.adLoaded )
		{
			// show the interstitial once enough tabs were selected, else count this selection
			int count = pageState.clickCount;
			// Selections are counted only while an ad is loaded. With clicksPerAd 3, after a show
			// resets the count to 1, the next show comes on the third selection.
			if ( count >= pageState.clicksPerAd )
			{
				if ( pageState.adLoaded )
				{
					InterstitialLoader.interstitialAd.b(activity);
					pageState.clickCount = 1;
				}
			}
			else
			{
				pageState.clickCount = count + 1;
			}
		}
		// tab.a must hold a String, or this cast throws ClassCastException.
		String tabtrim = (String) tab.a;
		MyApp app1 = (MyApp) activity.getApplication();
		app1.token = tabtrim;
	}

	@Override
	public void a(TabLayout.g_2 g_2)
	{
	}

	@Override
	public void b(TabLayout.g_2 g_2)
	{
	}
}
