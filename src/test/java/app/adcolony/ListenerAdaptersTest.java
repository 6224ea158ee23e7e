package app.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

import e.a.a.j_2;
import e.a.a.p;
import e.a.a.t;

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
    final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args.length > 1 ? args[1] : ""));
            return null;
        });
    }

    @Test
    public void bannerEvents() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        BannerListenerAdapter listener = new BannerListenerAdapter(adapter, recording(MediationBannerListener.class));
        j_2 ad = new j_2(RuntimeEnvironment.getApplication());
        listener.a(ad);
        listener.b(ad);
        listener.c(ad);
        listener.d(ad);
        listener.e(ad);
        listener.f(new t());
        assertEquals(Arrays.asList("h", "a", "l", "s", "k", "A100"), calls);
        assertSame(ad, adapter.g);
    }

    @Test
    public void interstitialEvents() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        InterstitialListenerAdapter listener =
                new InterstitialListenerAdapter(adapter, recording(MediationInterstitialListener.class));
        p ad = new p("zone");
        listener.a(ad);
        listener.b(ad);
        listener.d(ad, "product", 1);
        listener.e(ad);
        listener.f(ad);
        listener.g(ad);
        assertSame(ad, adapter.d_5);
        // Expiring: a new one is asked for its zone, and it fills
        listener.c(ad);
        assertEquals("zone", adapter.d_5.h);
        listener.h(new t());
        assertEquals(null, adapter.d_5);
        assertEquals(Arrays.asList("w", "t", "e", "z", "q", "q", "f100"), calls);

        listener.adapter = null;
        listener.a(ad);
        assertEquals(7, calls.size());
    }
}
