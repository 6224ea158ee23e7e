// Stand-in for Firebase Remote Config (ConfigContainer): a set of config values and its fetch time.
package e.d.d.z.r;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class f_2 {
    // The fetch time given to defaults.
    public static final Date f = new Date(0L);

    public final JSONObject a;
    public final Date fetchTime;

    public f_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        this.a = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
