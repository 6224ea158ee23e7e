/*
 * Banner ad listener whose callbacks do nothing, so load success and failure are both ignored; the
 * fragment argument is not stored.
 */
package app.analysis;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SilentAdListener extends AdListener {

    public SilentAdListener(final LatestFragment fragment){
    }

    // Ad load errors are ignored.
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }

    @Override
    public void onAdLoaded() {
    }
}
