package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.launch;
import static net.gallatia.miniloto.Screens.selectTab;
import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.analysis.ConfigFetchListener;
import app.analysis.DrawFragment;
import app.analysis.HistoryFragment;
import app.analysis.InterstitialLoader;
import app.analysis.LatestFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Checks how the remote config drives the ads. ConfigFetchListener stores the fetched ad settings
 * in MyApp.prefs: click counts, native-ad switches and ad unit ids. It also sets
 * InterstitialLoader's clicksPerAd and clickCount, but stores nothing when the config is partial.
 * The interstitial appears on every clicksPerAd-th tab selection, and then a new one is loaded.
 * Each page's banner uses the stored unit id, or the bundled one if none is stored, and follows
 * the activity's pause, resume and destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAndAdsTest {

    @Test
    public void theFetchedConfigStoresTheAdSettingsAndSetsTheClickCounts() throws Exception {
        MainActivity main = launch();
        SharedPreferences prefs = MyApp.instance.prefs;

        assertEquals("1", main.remoteConfig.getString("initCount"));
        assertEquals("1", prefs.getString("initCount", null));
        assertEquals("3", prefs.getString("intersitialAds", null));
        assertFalse(prefs.getBoolean("latest", true) || prefs.getBoolean("draw", true) || prefs.getBoolean("openAds", true));
        assertEquals("banner-charts", prefs.getString(main.getString(R.string.charts_id), null));
        assertEquals("native-draw", prefs.getString(main.getString(R.string.nativeRandom_id), null));
        assertEquals("app-open-main", prefs.getString(main.getString(R.string.open_id), null));
        // clickCount starts from initCount, here 1, and each tab selection adds one. The ad is
        // shown when a selection finds the count already at clicksPerAd.
        assertEquals(3, main.interstitialLoader.clicksPerAd);
        assertEquals(1, main.interstitialLoader.clickCount);
    }

    @Test
    public void aMalformedConfigStoresNothing() throws Exception {
        MainActivity main = launch();
        SharedPreferences prefs = MyApp.instance.prefs;
        prefs.edit().clear().commit();
        // Set to a value the config would not give, so the check below shows that the loader was
        // left alone.
        main.interstitialLoader.clicksPerAd = 7;
        // The console's config lacks all but the interstitial settings.
        String partial = "{\"intersitialAds\": {\"initCount\": \"2\", \"instersitial_ads\": \"4\"}}";
        // Placing the partial JSON in the defaults cache makes the fetch below return it as the
        // config.
        main.remoteConfig.defaultConfigsCache.put(new ConfigContainer(new JSONObject(Map.of("miniloto_ads", partial)),
                ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject()));

        new ConfigFetchListener(main).onComplete(main.remoteConfig.fetch());
        // Nothing at all is written, not even the interstitial settings that the partial config
        // does carry.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(7, main.interstitialLoader.clicksPerAd);
    }

    @Test
    public void aStoredInitCountWinsOverRemoteConfig() {
        MyApp.instance.prefs.edit().putString("initCount", "5").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The stored count of 5 is applied on create, without waiting for any fetch.
        assertEquals(5, main.interstitialLoader.clickCount);
    }

    @Test
    public void everyThirdTabSelectionShowsTheInterstitialThenLoadsTheNext() throws Exception {
        MainActivity main = launch();
        InterstitialAd first = InterstitialLoader.interstitialAd;
        int shows = InterstitialAd.shows;

        selectTab(main, R.id.tabs, 1);
        selectTab(main, R.id.tabs, 2);
        // Two selections take clickCount from 1 to 3, which equals clicksPerAd, and no ad has been
        // shown yet.
        assertEquals(3, main.interstitialLoader.clickCount);
        assertEquals(shows, InterstitialAd.shows);
        // This selection finds the count at 3, so it shows the ad and resets the count to 1.
        selectTab(main, R.id.tabs, 3);
        assertEquals(shows + 1, InterstitialAd.shows);
        assertEquals(1, main.interstitialLoader.clickCount);
        assertNotSame(first, InterstitialLoader.interstitialAd);
        // The replacement uses the bundled interstitial unit, not one from the config.
        assertEquals(main.getString(R.string.AdMob_Interstitial), InterstitialLoader.interstitialAd.getAdUnitId());

        selectTab(main, R.id.tabs, 4);
        selectTab(main, R.id.tabs, 0);
        selectTab(main, R.id.tabs, 1);
        // Three more selections move the count from 1 to 2, from 2 to 3, and then to the second
        // show.
        assertEquals(shows + 2, InterstitialAd.shows);
    }

    @Test
    public void eachPageLoadsItsBannerWhichFollowsThePage() throws Exception {
        ActivityController<MainActivity> controller = Screens.launchController();
        MainActivity main = controller.get();
        LatestFragment latest = (LatestFragment) main.pagerAdapter.fragments.get(0);
        HistoryFragment history = (HistoryFragment) main.pagerAdapter.fragments.get(1);
        AdView banner = latest.adView;
        AdView historyBanner = history.adView;

        assertSame(banner, latest.adContainer.getChildAt(0));
        assertEquals("banner-latest", banner.getAdUnitId());
        // The banner width follows the ad size that MyApp computes.
        assertEquals(MyApp.instance.getAdSize().width, banner.getAdSize().width);
        assertTrue(banner.request != null && historyBanner.request != null);
        // Without a stored ad unit, the bundled one
        MyApp.instance.prefs.edit().remove(main.getString(R.string.random_id)).commit();
        selectTab(main, R.id.tabs, 4);
        DrawFragment draw = (DrawFragment) main.pagerAdapter.fragments.get(4);
        assertEquals(main.getString(R.string.AdMob_latest_ID), draw.adView.getAdUnitId());

        // The draw banner pauses and resumes with the activity, and destroying the activity
        // destroys the banners of all three pages.
        controller.pause();
        assertTrue(draw.adView.paused);
        controller.resume();
        assertFalse(draw.adView.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed && historyBanner.destroyed && draw.adView.destroyed);
    }

    @Test
    public void nativeAdsShowOnTheLatestAndDrawPagesWhenTheConfigSaysSo() throws Exception {
        MainActivity main = launch();
        // The switches are set after launch, so they must be read when the draw page opens and
        // when the latest page is shown again.
        MyApp.instance.prefs.edit().putBoolean("latest", true).putBoolean("draw", true).commit();

        selectTab(main, R.id.tabs, 4);
        DrawFragment draw = (DrawFragment) main.pagerAdapter.fragments.get(4);
        NativeAdView drawAd = (NativeAdView) draw.nativeAdContainer.getChildAt(0);
        assertEquals("native-draw", ((TextView) drawAd.getHeadlineView()).getText().toString());
        // On the draw page the body is INVISIBLE and the media view is GONE, while on the latest
        // page the body is GONE.
        assertEquals(View.INVISIBLE, drawAd.getBodyView().getVisibility());
        assertEquals(View.GONE, drawAd.getMediaView().getVisibility());

        selectTab(main, R.id.tabs, 0);
        LatestFragment latest = (LatestFragment) main.pagerAdapter.fragments.get(0);
        waitFor(() -> latest.nativeAdContainer.getChildCount() == 1);
        NativeAdView latestAd = (NativeAdView) latest.nativeAdContainer.getChildAt(0);
        assertEquals("native-latest", ((TextView) latestAd.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, latestAd.getBodyView().getVisibility());
        // The view must hold the same native ad object that the fragment keeps.
        assertSame(latest.nativeAd, latestAd.nativeAd);
    }
}
