/*
 * Checks the app-open ad cycle. An ad loaded when the app first starts is kept while the activity
 * is in the background. It is shown once when the activity returns, and then a replacement is
 * loaded. OpenAdsApp stores the "openAds" flag before MyApp.onCreate runs. It also captures the
 * AppOpenManager that MyApp registers as lifecycle callbacks, so the test can read the manager's
 * ad and current activity.
 */
package net.gallatia.miniloto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppOpenAdTest.OpenAdsApp.class)
public class AppOpenAdTest {

    /** MyApp on a phone where an earlier run stored the config's "openAds" true. */
    public static class OpenAdsApp extends MyApp {
        static AppOpenManager manager;

        @Override
        public void onCreate() {
            // The flag is committed before super.onCreate, so it is already stored when the app's
            // own start runs.
            getSharedPreferences("MiniLotoSharedPrefs", MODE_PRIVATE).edit().putBoolean("openAds", true).commit();
            super.onCreate();
        }

        @Override
        public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
            super.registerActivityLifecycleCallbacks(callback);
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
    }

    @Test
    public void theFirstStartLoadsAnAdThatAReturnToTheForegroundShows() throws Exception {
        ActivityController<MainActivity> controller = Screens.launchController();
        AppOpenManager manager = OpenAdsApp.manager;
        AppOpenAd loaded = manager.appOpenAd;
        // Loaded at the start, before the fetched config stored its ad unit
        assertEquals(controller.get().getString(R.string.AdMob_Open_ID), loaded.getAdUnitId());
        // Shows are counted on the AppOpenAd class, so the baseline must be taken before the
        // background round trip.
        int shows = AppOpenAd.shows;

        controller.pause().stop();
        assertSame(loaded, manager.appOpenAd);
        controller.restart().start().resume();
        assertEquals(shows + 1, AppOpenAd.shows);
        assertSame(controller.get(), manager.currentActivity);
        // Dismissed at once: the next one is loaded, with the config's ad unit
        assertEquals("app-open-main", manager.appOpenAd.getAdUnitId());
    }
}
