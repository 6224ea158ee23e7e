/*
 * When run, requests a native ad for a LatestFragment, provided the fragment still has a container
 * and an activity. It reads the ad unit id from preferences and builds an AdLoader that hands
 * loaded ads to a LatestNativeAdLoadedListener, starts videos muted and reports load events to a
 * SilentAdListener. It then starts one load with a default request.
 */
package app.analysis;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zzard;

import net.gallatia.miniloto.R;

import vendor.ads.sdk.internal.util.AdLog;

public final class NativeAdLoaderRunnable implements Runnable {
    public final LatestFragment fragment;

    public NativeAdLoaderRunnable(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Returning here means no ad is requested for a fragment that has lost its container or
        // been detached.
        if (fragment.container == null || fragment.activity == null) {
            return;
        }

        // A unit id stored under the native key wins; otherwise the default native id string is
        // used.
        String nativeID = fragment.prefs.getString(fragment.getString(R.string.nativeLatest_id), fragment.getString(R.string.AdMob_native_latest_ID));
        AdLoader.Builder builder = new AdLoader.Builder(fragment.activity, nativeID);

        // Register the native ad loaded listener
        LatestNativeAdLoadedListener loadedListener = new LatestNativeAdLoadedListener(fragment);
        try {
            // A RemoteException during registration is logged as a warning and the build carries
            // on, so the load still runs without this listener.
            builder.b_3.Q5(new zzard(loadedListener));
        } catch (RemoteException ex) {
            AdLog.logWarning("Failed to add google native ad listener", ex);
        }

        // Set NativeAdOptions with the video options
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads start muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        builder.withNativeAdOptions(adOptionsBuilder.build());

        // Set the ad listener
        builder.withAdListener(new SilentAdListener(fragment));

        AdLoader adLoader = builder.build();

        AdRequest.Builder adReqBuilder = new AdRequest.Builder();
        adLoader.loadAd(new AdRequest(adReqBuilder));
    }
}
