/*
 * Stateless dialog button listener that closes the dialog whichever button is pressed, shared
 * through one instance.
 */
package app.analysis;

import android.content.DialogInterface;

public final class ChartDismissListener implements DialogInterface.OnClickListener {
    public static final ChartDismissListener INSTANCE = new ChartDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
