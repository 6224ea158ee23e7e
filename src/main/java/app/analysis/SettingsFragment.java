package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceScreen;

import net.gallatia.miniloto.R;

/**
 * Finishes the host activity whenever any default shared preference changes while this listener is
 * registered.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public Activity activity;
    public Context appContext;
    public SharedPreferences prefs;

    @Override
    public void onAttach(Context appContext) {
        super.onAttach(appContext);
        this.appContext = appContext;
        // If a preference changes after onDetach clears activity and the listener is still registered,
        // finish() throws NullPointerException.
        activity = getActivity();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        androidx.preference.PreferenceManager manager = mPreferenceManager;
        Context context;
        // mPreferenceManager must already be set by the superclass creation step.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        context =  getContext();
        // inflate the preference hierarchy from XML and attach it to the manager
        manager.mNoCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, manager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        Preference rootPref;
        // The parser is closed even when inflation throws.
        try { rootPref = inflater.inflate(parser, null); }
        finally { parser.close(); }
        PreferenceScreen screen = (PreferenceScreen) rootPref;
        Preference rootPreference = screen;
        rootPreference.onAttachedToHierarchy(manager);
        SharedPreferences.Editor editor = manager.mEditor;
        if (editor != null) {
            editor.apply();
        }
        boolean changed = false;
        manager.mNoCommit = false;
        // With a rootKey, the sub-screen under that key becomes the root. A missing key or a
        // non-screen preference throws IllegalArgumentException.
        if (rootKey != null) {
            rootPreference = screen.findPreference(rootKey);
            if (!(rootPreference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException( "Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) rootPreference;
        // install the screen and schedule binding when it changed
        manager = mPreferenceManager;
        PreferenceGroup oldScreen = manager.mPreferenceScreen;
        // Replacing the screen calls onDetached() on the old one. Passing the same screen leaves changed
        // false, so nothing is scheduled.
        if (preferenceScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.onDetached();
            }
            manager.mPreferenceScreen = preferenceScreen;
            changed = true;
        }
        if (changed && preferenceScreen != null) {
            mHavePrefs = true;
            // MSG_BIND_PREFERENCES is posted only when mInitDone is set and no such message is queued, so repeated
            // calls queue it once.
            if (mInitDone && !mHandler.hasMessages(MSG_BIND_PREFERENCES)) {
                mHandler.obtainMessage(MSG_BIND_PREFERENCES).sendToTarget();
            }
        }

        // appContext comes from onAttach, so onAttach must run before this.
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetach()
    {
        mCalled = true;
        activity = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The listener that onStop removes comes back each time the screen starts again.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop()
    {
        mCalled = true;
        androidx.preference.PreferenceManager manager = mPreferenceManager;
        manager.mOnPreferenceTreeClickListener = null;
        manager.mOnDisplayPreferenceDialogListener = null;
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        activity.finish();
    }

}
