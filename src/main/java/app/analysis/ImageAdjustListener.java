/*
 * Makes each ImageView added to the watched view group adjust its bounds; the fragment argument
 * and view removals are ignored.
 */
package app.analysis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageAdjustListener implements ViewGroup.OnHierarchyChangeListener {
    public ImageAdjustListener(DrawFragment fragment) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Other child types are left as they are; adjustViewBounds lets the image keep its aspect
        // ratio when scaled.
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
