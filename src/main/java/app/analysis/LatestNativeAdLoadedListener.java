/*
 * Handles each native ad that finishes loading for LatestFragment. It first destroys the ad the
 * fragment held before, then keeps the new ad only while the fragment still has both a container
 * and an activity; otherwise the new ad is destroyed at once. A kept ad is bound to an inflated
 * NativeAdView: each asset view is registered, filled when the ad supplies that asset and hidden
 * when it does not, and the finished view replaces whatever nativeAdContainer showed.
 */
package app.analysis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.gallatia.miniloto.R;

public final class LatestNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final LatestFragment fragment;

    public LatestNativeAdLoadedListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        LatestFragment owner = this.fragment;
        // release the previously shown ad
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }

        // If the fragment has no container or no activity, the new ad is neither stored in
        // owner.nativeAd nor shown, but destroyed.
        ViewGroup container = owner.container;
        if(container != null) {
            Activity activity = owner.activity;
            if(activity != null) {
                owner.nativeAd = ad;
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
                ad = owner.nativeAd;
                if(inflater != null && owner.activity != null){
                    // Inflated with attachToRoot false, because it is added to nativeAdContainer
                    // below, not to the container.
                    NativeAdView adView = (NativeAdView)inflater.inflate(R.layout.ads_native_latest_layout, container, false);

                    // Registering each asset view tells the ad view which child shows which asset.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));

                    // Unlike the other assets, a present headline does not set the view visible;
                    // it keeps the visibility from the layout.
                    if(ad.getHeadline() == null){
                        adView.getHeadlineView().setVisibility(View.GONE);
                    }else{
                        if(adView.getHeadlineView() != null){
                            ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
                        }
                    }

                    if(ad.getBody() == null){
                        adView.getBodyView().setVisibility(View.GONE);
                    }else{
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView)adView.getBodyView()).setText(ad.getBody());
                    }

                    if(ad.getCallToAction() == null){
                        adView.getCallToActionView().setVisibility(View.GONE);
                    }else{
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
                    }

                    if(ad.getIcon() == null){
                        adView.getIconView().setVisibility(View.GONE);
                    }else{
                        ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    // The rating arrives as a Double and is narrowed to float for the RatingBar.
                    if(ad.getStarRating() == null){
                        adView.getStarRatingView().setVisibility(View.GONE);
                    }else{
                        ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if(ad.getAdvertiser() == null){
                        adView.getAdvertiserView().setVisibility(View.GONE);
                    }else{
                        ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    if(ad.getPrice() == null){
                        adView.getPriceView().setVisibility(View.GONE);
                    }else{
                        ((TextView)adView.getPriceView()).setText(ad.getPrice());
                        adView.getPriceView().setVisibility(View.VISIBLE);
                    }

                    if(ad.getStore() == null){
                        adView.getStoreView().setVisibility(View.GONE);
                    }else{
                        ((TextView)adView.getStoreView()).setText(ad.getStore());
                        adView.getStoreView().setVisibility(View.VISIBLE);
                    }

                    // Bound after all asset views are registered and filled.
                    adView.setNativeAd(ad);
                    // If the view container was already cleared, the ad stays in owner.nativeAd
                    // without being shown and is destroyed in onDestroy.
                    if(owner.nativeAdContainer != null){
                        owner.nativeAdContainer.removeAllViews();
                        owner.nativeAdContainer.addView(adView);
                    }

                }
            } else ad.destroy();
        } else ad.destroy();
    }
}
