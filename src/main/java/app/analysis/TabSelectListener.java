package app.analysis;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.miniloto.MyApp;

public class TabSelectListener implements TabLayout.OnTabSelectedListener
{
	public final Activity				activity;
	public final InterstitialLoader	pageState;

	public TabSelectListener(Activity activity, InterstitialLoader pageState)
	{
		this.activity = activity;
		this.pageState = pageState;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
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
					InterstitialLoader.interstitialAd.show(activity);
					pageState.clickCount = 1;
				}
			}
			else
			{
				pageState.clickCount = count + 1;
			}
		}
		// tab.tag must hold a String, or this cast throws ClassCastException.
		String tabtrim = (String) tab.tag;
		MyApp app1 = (MyApp) activity.getApplication();
		app1.token = tabtrim;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}
}
