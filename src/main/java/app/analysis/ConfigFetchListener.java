/*
 * Handles the completion of a remote config fetch. On success it activates the fetched values and
 * parses the "miniloto_ads" string into its nested objects. It then writes the interstitial
 * counters, the native and open ad flags and the AdMob unit IDs into the activity's
 * SharedPreferences, and finally seeds the interstitial loader's counters. Parsing, storing and
 * seeding all run inside one try block, so the first failing step stops every step after it.
 */
package app.analysis;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.gallatia.miniloto.MainActivity;
import net.gallatia.miniloto.R;

import org.json.JSONObject;

/**
 * Copies the remote "miniloto_ads" JSON into prefs and into the interstitial loader's counters. When
 * task.isSuccessful() is false, nothing is read or stored.
 */
public final class ConfigFetchListener implements OnCompleteListener {
    public final MainActivity activity;

    public ConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.remoteConfig.activate();
            String str_miniloto_ads = activity.remoteConfig.getString("miniloto_ads");
            try {
                JSONObject miniloto_ads = new JSONObject(str_miniloto_ads);
                // Keys must match these exact spellings, including "intersitialAds" and
                // "instersitial_ads". Each getJSONObject, getString or getBoolean throws
                // JSONException when its key is absent, which jumps to the catch before anything
                // is written to prefs.
                JSONObject interAds = miniloto_ads.getJSONObject("intersitialAds");
                String initCount = interAds.getString("initCount");
                String instersitial_ads = interAds.getString("instersitial_ads");
                JSONObject nativeAds = miniloto_ads.getJSONObject("nativeAds");
                boolean latest = nativeAds.getBoolean("latest");
                boolean draw = nativeAds.getBoolean("draw");
                JSONObject openAds = miniloto_ads.getJSONObject("openAds");
                boolean openAdsEnable = openAds.getBoolean("OpenAdsEnable");

                JSONObject admob_banner_id = miniloto_ads.getJSONObject("admob_banner_id");
                String latest_id = admob_banner_id.getString("latest_id");
                String history_id = admob_banner_id.getString("history_id");
                String analysis_id = admob_banner_id.getString("analysis_id");
                String charts_id = admob_banner_id.getString("charts_id");
                String random_id = admob_banner_id.getString("random_id");

                JSONObject admob_native_id = miniloto_ads.getJSONObject("admob_native_id");
                String native_latest_id = admob_native_id.getString("native_latest_id");
                String native_random_id = admob_native_id.getString("native_random_id");

                JSONObject admob_interstitial_id = miniloto_ads.getJSONObject("admob_interstitial_id");
                String interstitial_id = admob_interstitial_id.getString("interstitial_id");

                JSONObject admob_open_id = miniloto_ads.getJSONObject("admob_open_id");
                String open_id = admob_open_id.getString("open_id");

                // All values go through a single editor, so they are written as one batch.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("initCount", initCount);
                editor.putString("intersitialAds", instersitial_ads);
                editor.putBoolean("latest", latest);
                editor.putBoolean("draw", draw);
                editor.putBoolean("openAds", openAdsEnable);

                // The pref keys for the ad unit IDs come from string resources, so code that reads
                // these prefs must look the keys up through the same R.string entries.
                editor.putString(activity.getString(R.string.latest_id), latest_id);
                editor.putString(activity.getString(R.string.history_id), history_id);
                editor.putString(activity.getString(R.string.analysis_id), analysis_id);
                editor.putString(activity.getString(R.string.charts_id), charts_id);
                editor.putString(activity.getString(R.string.random_id), random_id);

                editor.putString(activity.getString(R.string.nativeLatest_id), native_latest_id);
                editor.putString(activity.getString(R.string.nativeRandom_id), native_random_id);
                editor.putString(activity.getString(R.string.interstitial_id), interstitial_id);
                editor.putString(activity.getString(R.string.open_id), open_id);

                editor.apply();
                editor.commit();

                // The counters are set after the prefs are saved, so a non-numeric value throws
                // NumberFormatException into the catch with the prefs already stored; a bad
                // initCount also leaves clicksPerAd already updated. Example: instersitial_ads "3"
                // and initCount "1" give clicksPerAd 3 and clickCount 1, which TabSelectListener
                // compares to decide when to show an ad.
                activity.interstitialLoader.clicksPerAd = Integer.parseInt(instersitial_ads);
                activity.interstitialLoader.clickCount = Integer.parseInt(initCount);
            } catch (Throwable t) {
                // a malformed config is ignored
            }
        }
    }
}
