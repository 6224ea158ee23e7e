// Stand-in for Google Mobile Ads' internal ad manager creator: makes a blank ad manager.
package e.d.b.d.e.a;

import android.content.Context;

import com.google.android.gms.internal.ads.BlankAdManager;
import com.google.android.gms.internal.ads.zzanf;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwc;

public class gf0 {
    private final String adUnitId;

    public gf0(zzwc clientFactory, Context context, zzvs adSize, String adUnitId, zzanf adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Creates the ad manager. */
    public Object b(Context context, boolean unused) {
        return new BlankAdManager(adUnitId);
    }
}
