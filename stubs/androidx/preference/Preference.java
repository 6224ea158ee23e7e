// Stand-in for AndroidX Preference: a key, a title and a default value, saved through its manager.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context context;
    public String key;
    public String title;
    public String defaultValue;
    public PreferenceManager manager;

    public Preference(Context context) {
        this.context = context;
    }

    /** Saves the default value when nothing is saved yet. */
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        manager = preferenceManager;
        if (key != null && defaultValue != null && !manager.getSharedPreferences().contains(key)) {
            persistString(defaultValue);
        }
    }

    public void onDetached() {
        manager = null;
    }

    public String getValue() {
        return manager.getSharedPreferences().getString(key, defaultValue);
    }

    /**
     * Unlike AndroidX, this writes even when the key is null or the value is unchanged, and it
     * ignores whether the preference is set to persist.
     */
    public void persistString(String value) {
        android.content.SharedPreferences.Editor editor = manager.getEditor().putString(key, value);
        if (!manager.mNoCommit) {
            editor.apply();
        }
    }

    public CharSequence getSummary() {
        return null;
    }

    public void onClick() {
    }

    @Override
    public String toString() {
        CharSequence summary = getSummary();
        return summary == null ? title : title + "\n" + summary;
    }
}
