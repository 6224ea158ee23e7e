/*
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed;
 * the single INSTANCE serves every dialog.
 */
package app.analysis;

import android.content.DialogInterface;

public final class HotCoolDismissListener implements DialogInterface.OnClickListener {
    public static final HotCoolDismissListener INSTANCE = new HotCoolDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
