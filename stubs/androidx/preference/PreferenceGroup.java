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

    /**
     * Unlike AndroidX, which returns the group itself when its own key matches, this searches only
     * the children.
     */
    public Preference findPreference(String key) {
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(preferenceManager);
        }
    }

    @Override
    public void onDetached() {
        for (Preference child : children) {
            child.onDetached();
        }
        super.onDetached();
    }
}
