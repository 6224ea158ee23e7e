/*
 * Builds and starts one native ad request for a DrawFragment. The ad unit id is read from
 * preferences under the key named by the nativeRandom_id string, with the AdMob_native_latest_ID
 * string as the default. A NativeAdLoadedListener receives the loaded ad, a BannerAdListener
 * receives ad events, and video ads start muted.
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

public final class NativeAdLoader implements Runnable {
    public final DrawFragment owner;

    public NativeAdLoader(DrawFragment drawFragment) {
        this.owner = drawFragment;
    }

    @Override
    public final void run() {
        DrawFragment drawFragment = this.owner;
        // Runs only while the fragment has both its container and its activity.
        if (drawFragment.container != null && drawFragment.activity != null) {
            String adUnitId = drawFragment.prefs.getString(drawFragment.getString(R.string.nativeRandom_id),
                    drawFragment.getString(R.string.AdMob_native_latest_ID));
            AdLoader.Builder builder = new AdLoader.Builder(drawFragment.activity, adUnitId);
            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(drawFragment);
            try {
                // If registering the loaded listener throws RemoteException, it is logged and the
                // build continues, so the request is still sent but without that listener.
                builder.b_3.Q5(new zzard(loadedListener));
            } catch (RemoteException ex) {
                AdLog.logWarning("Failed to add google native ad listener", ex);
            }
            VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
            // Video in native ads starts muted.
            videoBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoBuilder, null);
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.videoOptions = videoOptions;
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new BannerAdListener(drawFragment));
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // Each run sends exactly one request through a newly built loader.
            adLoader.loadAd(new AdRequest(requestBuilder));
        }
    }
}
