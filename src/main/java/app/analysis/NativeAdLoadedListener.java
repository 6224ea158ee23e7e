/*
 * Builds and shows a native ad inside a DrawFragment once the ad SDK delivers one. It first
 * releases any ad the fragment still holds and drops the new ad if the fragment has no container
 * or no activity. Otherwise it stores the ad in the fragment, inflates the native layout,
 * registers and fills each asset view, binds the ad and hooks up video callbacks. The filled view
 * replaces whatever is in the fragment's native ad container, and the container and activity are
 * read at delivery time, so their state then decides the outcome.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.gallatia.miniloto.R;

/**
 * Holds the fragment whose container, activity and ad fields each delivery reads and writes.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final DrawFragment fragment;

    public NativeAdLoadedListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DrawFragment fragment = this.fragment;
        // An ad kept from an earlier load gets destroy() before the field can be overwritten. This
        // happens even when this load is then dropped.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
        }
        // Without a container the fragment has no view to show the ad in, so the new ad is not
        // kept but destroyed; so is one that arrives once the fragment is detached.
        if (fragment.container == null) {
            nativeAd.destroy();
            return;
        }
        if (fragment.activity != null) {
            // The ad is stored before inflating, so the fragment owns it even if no view gets
            // built; the next delivery destroys it through the check above.
            fragment.nativeAd = nativeAd;
            LayoutInflater inflater =
                    (LayoutInflater) fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater == null || fragment.activity == null) {
                return;
            }

            // Inflated against fragment.container for its layout params but not attached; it is
            // added to nativeAdContainer at the end.
            final NativeAdView adView =
                    (NativeAdView) inflater.inflate(R.layout.ads_native_draw_layout, fragment.container, false);
            NativeAd ad = fragment.nativeAd;

            // Let images added to the media view adjust their bounds
            final MediaView mediaView = adView.findViewById(R.id.ad_media);
            mediaView.setOnHierarchyChangeListener(
                    new ImageAdjustListener(fragment));

            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

            // A missing body hides the view but keeps its space, while the other missing assets
            // below use GONE and give up their space.
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }

            // The call-to-action view must be a Button, and the headline, body, advertiser, price
            // and store views must be TextViews, or these casts fail.
            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }

            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // The rating arrives as a Double and is narrowed to float for the RatingBar; 4.5, for
            // example, becomes 4.5f.
            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            if (ad.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
                adView.getPriceView().setVisibility(View.VISIBLE);
            }

            if (ad.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getStoreView()).setText(ad.getStore());
                adView.getStoreView().setVisibility(View.VISIBLE);
            }

            // Bound after every asset view is registered and filled, so the SDK sees the complete
            // view.
            adView.setNativeAd(ad);
            MediaContent videoMediaContent = ad.getMediaContent();
            // With media content, the media view plays it; without any, the media view is hidden.
            if (videoMediaContent != null) {
                adView.getMediaView().setMediaContent(videoMediaContent);

                VideoController videoController = videoMediaContent.getVideoController();

                // Applies a video lifecycle event callback to the video controller.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(fragment));
                }

            } else {
                adView.getMediaView().setVisibility(View.GONE);
            }

            // With no native ad container, the view is built and the ad kept, but nothing is
            // shown.
            if (fragment.nativeAdContainer != null) {
                fragment.nativeAdContainer.removeAllViews();
                fragment.nativeAdContainer.addView(adView);
            }
        } else {
            // A fragment that has a container but no activity has the new ad destroyed rather than
            // kept.
            nativeAd.destroy();
        }
    }
}
