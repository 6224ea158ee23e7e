/*
 * A single shared click listener that closes its dialog for any button.
 */
package app.analysis;

import android.content.DialogInterface;

public final class LatestDismissListener implements DialogInterface.OnClickListener {
    public static final LatestDismissListener INSTANCE = new LatestDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
