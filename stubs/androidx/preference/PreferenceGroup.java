// Stand-in for AndroidX PreferenceGroup: holds preferences.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public void add(Preference preference) {
        children.add(preference);
    }

    /** findPreference */
    public Preference W(String key) {
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).W(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void E(d.t.j_2 preferenceManager) {
        super.E(preferenceManager);
        for (Preference child : children) {
            child.E(preferenceManager);
        }
    }

    @Override
    public void I() {
        for (Preference child : children) {
            child.I();
        }
        super.I();
    }
}
