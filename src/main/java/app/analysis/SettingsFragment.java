package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import net.gallatia.miniloto.R;

/**
 * Finishes the host activity whenever any default shared preference changes while this listener is
 * registered.
 */
public class SettingsFragment extends d.t.f_2 implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public Activity activity;
    public Context appContext;
    public SharedPreferences prefs;

    @Override
    public void O(Context appContext) {
        super.O(appContext);
        this.appContext = appContext;
        // If a preference changes after Y clears activity and the listener is still registered,
        // finish() throws NullPointerException.
        activity = m();
    }

    @Override
    public void L0(Bundle savedInstanceState, String rootKey) {
        d.t.j_2 manager = W;
        Context context;
        // W must already be set by the superclass creation step.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        context =  p();
        // inflate the preference hierarchy from XML and attach it to the manager
        manager.e = true;
        d.t.i_2 inflater = new d.t.i_2(context, manager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        Preference rootPref;
        // The parser is closed even when inflation throws.
        try { rootPref = inflater.c(parser, null); }
        finally { parser.close(); }
        PreferenceScreen screen = (PreferenceScreen) rootPref;
        Preference rootPreference = screen;
        rootPreference.E(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        boolean changed = false;
        manager.e = false;
        // With a rootKey, the sub-screen under that key becomes the root. A missing key or a
        // non-screen preference throws IllegalArgumentException.
        if (rootKey != null) {
            rootPreference = screen.W(rootKey);
            if (!(rootPreference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException( "Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) rootPreference;
        // install the screen and schedule binding when it changed
        manager = W;
        PreferenceGroup oldScreen = manager.g;
        // Replacing the screen calls I() on the old one. Passing the same screen leaves changed
        // false, so nothing is scheduled.
        if (preferenceScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.I();
            }
            manager.g = preferenceScreen;
            changed = true;
        }
        if (changed && preferenceScreen != null) {
            a0 = true;
            // Message 1 is posted only when b0 is set and no such message is queued, so repeated
            // calls queue it once.
            if (b0 && !d0.hasMessages(1)) {
                d0.obtainMessage(1).sendToTarget();
            }
        }

        // appContext comes from O, so O must run before this.
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void Y()
    {
        E = true;
        activity = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The listener that o0 removes comes back each time the screen starts again.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void o0()
    {
        E = true;
        d.t.j_2 manager = W;
        manager.h = null;
        manager.i = null;
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        activity.finish();
    }

}
