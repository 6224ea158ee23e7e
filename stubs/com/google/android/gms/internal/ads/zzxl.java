// Stand-in for Google Mobile Ads' internal ad manager interface.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzxl {
    /** Sets the ad listener. */
    void s4(zzvx listener) throws RemoteException;

    /** Sets the app-open load callback. */
    void k4(zzsg callback) throws RemoteException;

    /** Loads an app-open ad. */
    void v3(zzvq request) throws RemoteException;

    /** Loads an interstitial ad. */
    void B6(zzvq request, zzvh<?> callback) throws RemoteException;

    /** Registers a native ad listener. */
    void Q5(zzard listener) throws RemoteException;
}
