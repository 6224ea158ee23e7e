/*
 * A shared, stateless click listener that dismisses the dialog it is attached to, whichever button
 * was pressed.
 */
package app.analysis;

import android.content.DialogInterface;

public final class DismissChartErrorListener implements DialogInterface.OnClickListener {
    public static final DismissChartErrorListener INSTANCE = new DismissChartErrorListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
