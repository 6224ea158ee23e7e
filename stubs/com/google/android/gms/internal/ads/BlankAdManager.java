// Stand-in for Google Mobile Ads' internal ad manager: every load completes at once with a blank ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class BlankAdManager implements zzxl {
    public final String adUnitId;
    public zzvx adListener;
    public zzsg appOpenCallback;
    public zzard nativeListener;

    public BlankAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void s4(zzvx listener) throws RemoteException {
        adListener = listener;
    }

    @Override
    public void k4(zzsg callback) throws RemoteException {
        appOpenCallback = callback;
    }

    /**
     * The request is ignored and the app-open callback gets a blank ad at once, where the library
     * fetches an ad and reports later.
     */
    @Override
    public void v3(zzvq request) throws RemoteException {
        if (appOpenCallback != null) {
            appOpenCallback.a.onAdLoaded(new AppOpenAd(appOpenCallback.b));
        }
    }

    @Override
    public void B6(zzvq request, zzvh<?> callback) throws RemoteException {
        callback.a.onAdLoaded(new InterstitialAd(adUnitId));
    }

    @Override
    public void Q5(zzard listener) throws RemoteException {
        nativeListener = listener;
    }

    /** Gives the registered native listener a blank native ad. */
    public void loadNative() {
        if (nativeListener != null) {
            nativeListener.a.onNativeAdLoaded(new NativeAd(adUnitId));
        }
    }
}
