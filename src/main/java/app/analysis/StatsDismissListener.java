package app.analysis;

import android.content.DialogInterface;

/**
 * Shared stateless listener that closes the dialog whichever button was pressed.
 */
public final class StatsDismissListener implements DialogInterface.OnClickListener {
    public static final StatsDismissListener INSTANCE = new StatsDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
