/*
 * Acts as the image-loading target for a ChartFragment. On success it shows the bitmap in the
 * chart image and hides the progress bar. While the static ChartFragment.loadingChart flag is set,
 * it also shows the fragment's refreshMessage: a Snackbar on Android R and later, or a Toast
 * before that. It keeps the last loaded bitmap, and on failure it hides the progress bar and
 * recycles that bitmap.
 */
package app.analysis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BitmapLoadTarget implements Target {
    public final ChartFragment owner;
    /**
     * The bitmap from the last successful load, or null after a failure has released it.
     */
    public Bitmap bitmap;

    public BitmapLoadTarget(ChartFragment chartFragment) {
        this.owner = chartFragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A recycled bitmap is ignored because drawing it in the ImageView would throw.
        if (!bitmap.isRecycled()) {
            this.bitmap = bitmap;
            this.owner.chartImage.setImageBitmap(bitmap);
            this.owner.progressBar.setVisibility(View.INVISIBLE);
            if (ChartFragment.loadingChart) {
                ChartFragment chartFragment = this.owner;
                String message = chartFragment.refreshMessage;
                Activity activity = chartFragment.activity;
                // The refresh message is skipped once the chart fragment has no activity.
                if (activity != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Snackbar.make(chartFragment.rootView, message, Snackbar.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        this.owner.progressBar.setVisibility(View.INVISIBLE);
        // Recycles the bitmap from the last success and clears the field, so a second failure in a
        // row does not recycle it again.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
