/*
 * On each tab selection, advances the shared InterstitialLoader's clickCount and shows the loaded
 * interstitial once the count reaches clicksPerAd. It then records the selected tab's tag string
 * in the application's token field.
 */
package app.analysis;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.miniloto.MyApp;

public class TabSelectListener implements TabLayout.OnTabSelectedListener
{
	public final Activity				activity;
	public final InterstitialLoader	interstitialLoader;

	public TabSelectListener(Activity activity, InterstitialLoader interstitialLoader)
	{
		this.activity = activity;
		this.interstitialLoader = interstitialLoader;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		if ( interstitialLoader.adLoaded )
		{
			// show the interstitial once enough tabs were selected, else count this selection
			int count = interstitialLoader.clickCount;
			// Example: with clicksPerAd 3 and clickCount 1, two selections raise the count to 3,
			// and the third shows the ad and resets the count to 1. While adLoaded is false the
			// count does not move.
			if ( count >= interstitialLoader.clicksPerAd )
			{
				if ( interstitialLoader.adLoaded )
				{
					InterstitialLoader.interstitialAd.show(activity);
					interstitialLoader.clickCount = 1;
				}
			}
			else
			{
				interstitialLoader.clickCount = count + 1;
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
