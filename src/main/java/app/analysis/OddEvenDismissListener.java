package app.analysis;

import android.content.DialogInterface;

/**
 * Shared stateless listener that closes the dialog whichever button was pressed.
 */
public final class OddEvenDismissListener implements DialogInterface.OnClickListener {
    public static final OddEvenDismissListener INSTANCE = new OddEvenDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
