/*
 * Lazily created singleton over the app's default SharedPreferences, which are fetched from
 * MyApp.instance on every call. Creating the instance fills LANG_SELECTED from the system locale
 * when no value is stored. It also reads and writes a version number and a token, and each write
 * is committed synchronously.
 */
package app.analysis;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import net.gallatia.miniloto.MyApp;

public class Prefs {

    public static Prefs instance;

    public static Prefs getInstance() {

        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    public Prefs() {
        String lang = getPrefs().getString("LANG_SELECTED","");
        // Only an empty stored value triggers detection. For example, a locale of zh_CN or one
        // containing Hans gives zh_CN, zh_HK gives zh_TW, and any locale without zh gives en_US.
        if( lang!= null && lang.equals("") ){
            String new_lang;
            String sys_lang_str = Locale.getDefault().toString();
            if( sys_lang_str.contains("zh") ){
                if( sys_lang_str.contains("zh_CN") || sys_lang_str.contains("Hans") ){ new_lang = "zh_CN";}
                else{new_lang = "zh_TW";}
            }
            else {new_lang = "en_US";}
            getEditor().putString("LANG_SELECTED", new_lang).commit();
        }
    }

    public final SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.instance);
    }

    public final SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public String getVersionNo() {
        return getPrefs().getString("VERSION_NO", "");
    }

    public void setVersionNo(String versionNo) {
        getEditor().putString("VERSION_NO", versionNo).commit();
    }

    public String getTokenId() {
        return getPrefs().getString("TOKEN_ID", "");
    }

    public void setTokenId(String tokenId) {
        getEditor().putString("TOKEN_ID", tokenId).commit();
    }

}
