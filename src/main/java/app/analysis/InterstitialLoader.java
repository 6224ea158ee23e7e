/*
 * Loads interstitial ads through a mediation request that the constructor builds once, with
 * AppLovin extras that mute audio and AdColony extras that carry the pre- and post-popup flags.
 * Each loadAd call reuses that request, reads the ad unit id from resources and hands a
 * LoadCallback to the loader. A success stores the ad and sets adLoaded; a failure, including a
 * failed dispatch, clears both.
 */
package app.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzakj;
import com.google.android.gms.internal.ads.zzvh;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzzk;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import net.gallatia.miniloto.R;

import vendor.ads.sdk.internal.util.AdLog;

public class InterstitialLoader {
    /**
     * Static slot for a shared loader; the constructor does not fill it.
     */
    public static InterstitialLoader instance = null;
    public int clickCount;
    /**
     * Taken unchanged from the constructor's adMode argument.
     */
    public int clicksPerAd;
    /**
     * The interstitial ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set by onAdLoaded and cleared by onAdFailedToLoad of the latest load.
     */
    public boolean adLoaded = false;
    /**
     * Built once in the constructor and reused by every loadAd call.
     */
    public final AdRequest adRequest;

    /**
     * Builds the mediation ad request and loads the first ad.
     */
    public InterstitialLoader(Activity activity, int adMode) {
        this.clicksPerAd = adMode;

        // The static flags are set before the AdColony bundle below copies them, so both popup
        // entries are stored as true.
        AdColonyBundleBuilder.showPrePopup = true;
        AdColonyBundleBuilder.showPostPopup = true;
        Bundle extras = new AppLovinExtras.Builder()
                .setMuteAudio(true)
                .build();
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(ApplovinAdapter.class, extras);

        // AdColony mediation: pre-popup flag.
        Bundle adColonyBundle = new Bundle();
        adColonyBundle.putBoolean("show_pre_popup", AdColonyBundleBuilder.showPrePopup);
        // AdColony mediation: post-popup flag.
        adColonyBundle.putBoolean("show_post_popup", AdColonyBundleBuilder.showPostPopup);
        builder.addNetworkExtrasBundle(AdColonyAdapter.class, adColonyBundle);

        adRequest = builder.build();

        // Loading must come after adRequest is assigned, because loadAd rejects a null request.
        loadAd(activity);
    }

    public final void loadAd(Activity activity) {
        String adUnitId = activity.getString(R.string.AdMob_Interstitial);

        // The anonymous callback writes the loader's adLoaded and the static interstitialAd, so
        // whichever load finishes last decides both.
        InterstitialAdLoadCallback loadCallback = new LoadCallback(this, activity) {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        adLoaded = true;

                        ad.setFullScreenContentCallback(new InterstitialCallback(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        adLoaded = false;
                    }
                };

        // These checks fail before any load is dispatched, so a null argument never reaches the
        // callback.
        Preconditions.checkNotNull(activity, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        zzakj adLoader = new zzakj<>(activity, adUnitId);
        zzzk internalRequest = adRequest.a();
        // The outcome comes back later through loadCallback; loadAd itself returns nothing about
        // it.
        try {
            adLoader.b_3.B6(zzvq.a(adLoader.a, internalRequest), new zzvh<>(loadCallback, adLoader));
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
            // A failed dispatch is reported as load error code 0 through the same callback, so
            // interstitialAd and adLoaded are cleared just as after an ordinary load failure.
            loadCallback.onAdFailedToLoad(new LoadAdError(0, "Internal Error.", "com.google.android.gms.ads", null, null));
        }
    }

    /**
     * The load callback of one loadAd call: the loader (outer) and the activity it got (capturedAd), with which
     * InterstitialCallback loads the next ad once this one is dismissed.
     */
    public abstract static class LoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialLoader outer;
        public final Activity capturedAd;

        public LoadCallback(InterstitialLoader outer, Activity capturedAd) {
            this.outer = outer;
            this.capturedAd = capturedAd;
        }
    }
}
