/*
 * Robolectric test that feeds each listener adapter real SDK ad objects and records what reaches
 * the mediation listener through a dynamic proxy, so one list checks both the forwarded method
 * names and their order; it also checks which ad the adapter keeps.
 */
package app.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AdColony SDK's part: it calls each listener method; the adapters pass them on to the mediation listener. */
@RunWith(RobolectricTestRunner.class)
public class ListenerAdaptersTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Every call is logged as its method name plus the second argument when there is one,
            // so onAdFailedToLoad with 100 logs as onAdFailedToLoad100; returning null suits the
            // void methods.
            calls.add(method.getName() + (args.length > 1 ? args[1] : ""));
            return null;
        });
    }

    @Test
    public void bannerEvents() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        BannerListenerAdapter listener = new BannerListenerAdapter(adapter, recording(MediationBannerListener.class));
        AdColonyAdView ad = new AdColonyAdView(RuntimeEnvironment.getApplication());
        listener.onClicked(ad);
        listener.onClosed(ad);
        listener.onLeftApplication(ad);
        listener.onOpened(ad);
        listener.onRequestFilled(ad);
        listener.onRequestNotFilled(new AdColonyZone());
        assertEquals(Arrays.asList("onAdClicked", "onAdClosed", "onAdLeftApplication", "onAdOpened", "onAdLoaded",
                "onAdFailedToLoad100"), calls);
        assertSame(ad, adapter.adColonyAdView);
    }

    @Test
    public void interstitialEvents() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        InterstitialListenerAdapter listener =
                new InterstitialListenerAdapter(adapter, recording(MediationInterstitialListener.class));
        AdColonyInterstitial ad = new AdColonyInterstitial("zone");
        listener.onClicked(ad);
        listener.onClosed(ad);
        // No entry for this appears in the expected list, so the in-app purchase event is not
        // forwarded.
        listener.onIAPEvent(ad, "product", 1);
        listener.onLeftApplication(ad);
        listener.onOpened(ad);
        listener.onRequestFilled(ad);
        assertSame(ad, adapter.adColonyInterstitial);
        // Expiring: a new one is asked for its zone, and it fills
        listener.onExpiring(ad);
        assertEquals("zone", adapter.adColonyInterstitial.zoneID);
        listener.onRequestNotFilled(new AdColonyZone());
        // A request that is not filled clears the stored interstitial as well as reporting the
        // failure.
        assertEquals(null, adapter.adColonyInterstitial);
        assertEquals(Arrays.asList("onAdClicked", "onAdClosed", "onAdLeftApplication", "onAdOpened", "onAdLoaded",
                "onAdLoaded", "onAdFailedToLoad100"), calls);

        // With no adapter set, events are dropped: the count stays at seven.
        listener.adapter = null;
        listener.onClicked(ad);
        assertEquals(7, calls.size());
    }
}
