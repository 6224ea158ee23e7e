package app.analysis;

import android.content.DialogInterface;

/**
 * Shared stateless listener that closes the dialog whichever button was pressed.
 */
public final class ResultDismissListener implements DialogInterface.OnClickListener {
    public static final ResultDismissListener INSTANCE = new ResultDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
