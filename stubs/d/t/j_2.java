// Stand-in for AndroidX PreferenceManager: the preference screen (g) and the default SharedPreferences it
// saves to; while e (no commit) is set, edits gather in one editor (d).
package d.t;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public class j_2 {
    public final Context context;
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    /** The tree-click and dialog listeners. */
    public Object h;
    public Object i;

    public j_2(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences.Editor getEditor() {
        if (!e) {
            return getSharedPreferences().edit();
        }
        if (d == null) {
            d = getSharedPreferences().edit();
        }
        return d;
    }
}
