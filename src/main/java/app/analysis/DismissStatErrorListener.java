package app.analysis;

import android.content.DialogInterface;

/**
 * Stateless, so one shared INSTANCE serves every dialog; OK only dismisses.
 */
public final class DismissStatErrorListener implements DialogInterface.OnClickListener {
    public static final DismissStatErrorListener INSTANCE = new DismissStatErrorListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
