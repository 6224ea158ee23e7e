/*
 * Shows a full-screen app-open ad each time the whole app returns to the foreground, and otherwise
 * keeps one ad preloaded. The constructor subscribes the object to two sources. The application's
 * activity callbacks keep currentActivity pointing at the latest started or resumed activity. The
 * process lifecycle delivers ON_START, which reaches onStart. onStart either shows the cached
 * appOpenAd on currentActivity or asks loadAd for a new one. The load callback stores the ad
 * together with loadTime, and isAdAvailable treats that pair as fresh for four hours.
 */
package net.gallatia.miniloto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzsw;
import com.google.android.gms.internal.ads.zzvq;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzvx;
import com.google.android.gms.internal.ads.zzwc;
import com.google.android.gms.internal.ads.zzwr;
import com.google.android.gms.internal.ads.zzxl;

import e.d.b.d.e.a.gf0;

import app.analysis.AppOpenAdCallback;

import vendor.ads.sdk.internal.util.AdLog;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {

    /**
     * Static, so every AppOpenManager shares it. onStart reads it to avoid showing an ad while one
     * is marked as showing, and no code in this class sets it.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    /**
     * Milliseconds since the epoch at which appOpenAd arrived. It is 0 until the first successful
     * load, and only isAdAvailable reads it.
     */
    public long loadTime = 0;

    public final MyApp application;
    public final SharedPreferences prefs;
    /**
     * The activity that was most recently started or resumed, on which onStart shows the ad. It
     * becomes null when any activity is destroyed.
     */
    public Activity currentActivity;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApp myApp) {
        this.application = myApp;
        this.application.registerActivityLifecycleCallbacks(this);
        this.prefs = this.application.prefs;

        // Register for process lifecycle events.
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // An ad is shown only when none is marked as showing and a non-null ad is younger than
        // four hours. Every other case, including while an ad is still on screen, requests a load,
        // and loadAd skips that load if the cached ad is still fresh.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // The ad unit ID comes from preferences under the key named by the open_id string
        // resource, and falls back to the AdMob_Open_ID resource when that key is absent. It is
        // read before the freshness check, and the early return below discards it.
        String amdID = prefs.getString(application.getString(R.string.open_id), application.getString(R.string.AdMob_Open_ID));
        // Do not load a new ad if a fresh one is already available.
        if (isAdAvailable()) return;

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            // Caching the ad and stamping loadTime together starts the window that isAdAvailable
            // checks. A later successful load overwrites both.
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            // A failed load changes nothing. appOpenAd keeps its previous value, and the next
            // foreground entry tries again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        // Each check throws a NullPointerException with its message when its argument is null, so
        // a null ad unit ID stops the load before a loader is built.
        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(amdID, "adUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        zzsw adLoader = new zzsw(application, amdID, request.a(), 1, loadCallback);
        try {
            zzvs adSize = zzvs.P0();
            zzwc clientFactory = zzwr.j.b;
            Context loaderContext = adLoader.b;
            String adUnitId = adLoader.c;
            zzanf adapterCreator = adLoader.g;
            adLoader.a = (zzxl) new gf0(clientFactory, loaderContext, adSize, adUnitId, adapterCreator).b(loaderContext, false);
            zzvx adListener = new zzvx(adLoader.e);
            adLoader.a.s4(adListener);
            adLoader.a.k4(new zzsg(adLoader.f, adLoader.c));
            adLoader.a.v3(zzvq.a(adLoader.b, adLoader.d));
        } catch (RemoteException e) {
            // A RemoteException from any call in this block is logged and swallowed, so loadAd
            // returns normally with appOpenAd unchanged.
            AdLog.logError("#007 Could not call remote method.", e);
        }
    }

    /**
     * Utility method that checks if an ad exists and was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time T is available up to T +
        // 14399999 ms and expired from T + 14400000 ms on. A null appOpenAd is unavailable
        // whatever loadTime holds.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}
}
