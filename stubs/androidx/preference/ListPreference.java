// Stand-in for AndroidX ListPreference: shows its choices in a dialog and saves the value chosen.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;

    public ListPreference(Context context) {
        super(context);
    }

    int index() {
        return Arrays.asList(entryValues).indexOf(getValue());
    }

    /**
     * This shows the chosen entry, which AndroidX does only when the simple summary provider is
     * set.
     */
    @Override
    public CharSequence getSummary() {
        int index = index();
        return index < 0 ? null : entries[index];
    }

    @Override
    public void onClick() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, index(), (dialog, which) -> {
                    dialog.dismiss();
                    persistString(entryValues[which].toString());
                })
                .show();
    }
}
