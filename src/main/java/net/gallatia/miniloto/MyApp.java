/*
 * Sets up the app process: on startup it turns on crash reporting, keeps a static handle to
 * itself, opens private preferences and sends the device's push token to a registration server
 * when the language or app version has changed. It then starts several ad SDKs with privacy flags,
 * muted audio and test device lists, and creates AppOpenManager only when the stored "openAds"
 * flag is true. prefs must be set before checkLanguage and checkAppVersion run, because
 * checkLanguage reads it. Registration builds a query URL from the token, a language code and an
 * encoded device tag, then sends it on a new background thread. The class also holds helpers for
 * ad size, screen width, cell widths and ball counts.
 */
package net.gallatia.miniloto;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.sdk.InMobiSdk;

import app.analysis.common.RegistrationRequest;
import app.analysis.Prefs;
import app.analysis.RegistrationStarter;
import app.analysis.AppLovinInitListener;
import app.analysis.InMobiInitListener;
import app.analysis.AdInitListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends MultiDexApplication {

    /**
     * The fully qualified class name, used as the log tag.
     */
    public static final String TAG = MyApp.class.getName();
    /**
     * Fixed at false, so every debug log branch is skipped, Crashlytics collection stays on and
     * getAppVersionName returns the short form.
     */
    public final Boolean debugEnabled = false;

    /**
     * When true, registerDeviceIfNeeded sends nothing in either branch, but checkLanguage does not
     * check it.
     */
    public static boolean registrationPaused = false;
    /**
     * Holds the last URL that was built. checkLanguage starts RegistrationStarter with no argument
     * right after setting this, so the URL reaches it only through this field.
     */
    public static String registrationUrl;
    public String textValue;
    /**
     * Null until onCreate assigns it.
     */
    public SharedPreferences prefs;
    /**
     * Read by adjustCountForSize, and not assigned in this class.
     */
    public String screenSize;
    /**
     * Title of the selected main tab (MainActivity.tabTitles); TabSelectListener writes it and the refresh
     * action reads it.
     */
    public String token;

    /**
     * Assigned in onCreate before the AppLovin calls, which are passed this field rather than
     * this.
     */
    public static MyApp instance;

    @Override
    public void onCreate() {

        super.onCreate();

        FirebaseApp.initializeApp(this);
        // Collection is the opposite of debugEnabled, so it is on in the current build.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!debugEnabled);

        // Must come before the AppLovin block below, which reads MyApp.instance.
        instance = this;

        // Must come before checkLanguage, which reads the "lang" key from these preferences.
        prefs = getSharedPreferences("MiniLotoSharedPrefs", MODE_PRIVATE);

        // Both checks may start a registration, so one launch can send up to two requests when the
        // language and the version both changed.
        checkLanguage();
        checkAppVersion();

        // The 32-character list goes to the MobileAds request configuration below.
        List<String> testDeviceIds1 = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "03563220F9B987DA184113C01542831D",
                "C041E920AC0B30CDE801E7C9788A450D",
                "F84CD6994DB74AD3D194C2376C9FA5E7",
                "E3B93A94603EB05983C844B561FB155C",
                "49C72CB1EFCD2729F3A5902F3562C886",
                "D15171AA6F4C1F545E91A5DBE2F58E1A",
                "7D8E64574B67D99A4316927E58CA5A81");

        // The hyphenated list goes to AppLovin as test advertising IDs.
        List<String> testDeviceIds2 = Arrays.asList("03563220-F9B9-87DA-1841-13C01542831D",
                "C041E920-AC0B-30CD-E801-E7C9788A450D",
                "F84CD699-4DB7-4AD3-D194-C2376C9FA5E7",
                "9a34295f-3c0b-4b98-b5f8-d4bf77acdfe1",
                "49C72CB1-EFCD-2729-F3A5-902F3562C886",
                "D15171AA-6F4C-1F54-5E91-A5DBE2F58E1A",
                "fac9c955-7902-4a88-8826-28533dbcc657");

        /* AppLovin SDK */
        // Initialize the AppLovin SDK
        AppLovinSdk.initializeSdk(MyApp.instance, new AppLovinInitListener(this));
        AppLovinSdk.getInstance(MyApp.instance).getSettings().setMuted(true);
        AppLovinSdk.getInstance(MyApp.instance).setMediationProvider("admob");
        // Set User Consent
        AppLovinPrivacySettings.setHasUserConsent(true, MyApp.instance);
        //Indicate that the user is "age restricted"
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, MyApp.instance);
        //Indicate that the user's data must not be sold
        AppLovinPrivacySettings.setDoNotSell(true, MyApp.instance);
        //Set test device Ids
        AppLovinSdk.getInstance(MyApp.instance).getSettings().setTestDeviceAdvertisingIds(testDeviceIds2);

        /* InMobi SDK */
        // GDPR code
        JSONObject consentObject = new JSONObject();
        // If a put fails, the error is printed and InMobi still starts with whatever keys were
        // added.
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InMobiSdk.init(this, getString(R.string.InMobi_Account_ID), consentObject, new InMobiInitListener(this));
        // For debugging
        if (debugEnabled) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }

        /* AdColony SDK */
        // Configure the AdColony SDK with our application's ID.
        // Additionally, ad zones may optionally be configured here.
        AdColony.configure(this,
                getString(R.string.AdColony_APP_ID),
                getString(R.string.AdColony_banner_ID),
                getString(R.string.AdColony_interstitial_ID));

        // AdInitListener.INSTANCE is shared, not created per call.
        MobileAds.initialize(this, AdInitListener.INSTANCE);

        RequestConfiguration.Builder configurationBuilder = new RequestConfiguration.Builder();
        configurationBuilder.setTestDeviceIds(testDeviceIds1);
        // Must follow the builder setup; the test IDs apply to ad requests made after this call.
        MobileAds.setRequestConfiguration( configurationBuilder.build() );

        MobileAds.setAppVolume(0.0f);
        // Both zero volume and the muted flag are set, so ads play without sound.
        MobileAds.setAppMuted(true);

        // Defaults to false, so a device without the key never creates AppOpenManager.
        boolean bWithOpenAds = prefs.getBoolean("openAds", false);
        if (debugEnabled) Log.d(TAG, "bWithOpenAds:" + bWithOpenAds);
        if (bWithOpenAds) {
            // The manager is not kept in a field; it is only given this application.
            new AppOpenManager(this);
        }

    }

    /**
     * Called by each new main screen: its pager starts on the first tab.
     */
    public void init() {
        // Resets the tab title to the first of MainActivity.tabTitles.
        token = MainActivity.tabTitles[0];
    }

    /**
     * Compares the stored "lang" (default "en") with getLanguageCode(). A device on "fr_FR" gets
     * "fr" ≠ "en", so it stores "fr" and re-registers; an English device on first run matches "en"
     * and sends nothing.
     */
    public void checkLanguage() {
        String sPrefLang = prefs.getString("lang", "en");
        if (debugEnabled) {
            Log.d(TAG, "sPrefLang:" + sPrefLang);
        }
        String sLang = getLanguageCode();
        if (!sPrefLang.equals(sLang)) {
            if (debugEnabled) Log.d(TAG, "checkLanguage: changed from " + sPrefLang + " to " + sLang);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("lang",sLang);
            // apply writes in the background, so the new value is in memory at once but may reach
            // disk later.
            prefsEditor.apply();

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            if (debugEnabled) Log.d(TAG, "getInstanceId failed");
                            // On failure nothing is sent and no retry is made here.
                            return;
                        }

                        if (task.getResult() != null) {
                            // Get new FCM registration token
                            String token = task.getResult();

                            // Gets the language as cn/tw/${first two letters of the locale}
                            String lang = getLanguageCode();

                            final String user = getDeviceTag();

                            // token and lang are inserted as they are; user was already
                            // URL-encoded by getDeviceTag.
                            MyApp.registrationUrl = "https://register.example/android/miniloto/admin/regAndroid.php?regid=" + token + "&lang=" + lang + "&user=" + user;
                            Thread thread = new Thread(RegistrationStarter.INSTANCE);
                            thread.start();
                        }
                    });
            } else {
                if (debugEnabled) Log.d(TAG, "language no change");
            }
    }

    /**
     * Version names are stored in the "(x)" form from getAppVersionName, so they are compared in
     * that form.
     */
    public void checkAppVersion() {

        String sPrefVerNo = Prefs.getInstance().getVersionNo();
        String sCurVerNo = getAppVersionName();
        if (debugEnabled) {
            Log.d(TAG, "sPrefVerNo:" + sPrefVerNo + ":sCurVerNo:" + sCurVerNo);
        }
        if (!sPrefVerNo.equals(sCurVerNo)) {
            // Store current version name
            Prefs.getInstance().setVersionNo(sCurVerNo);
            // The new version is stored first, so a later launch with the same version skips
            // registration even if this one failed.
            registerDeviceIfNeeded();
        }
        else {
            if (debugEnabled) Log.d(TAG, "Same version");
        }

    }

    /**
     * Converts pixel width to density-independent width. For example, 1080 px at density 2.625
     * gives 411.43, which is cut to 411 dp and passed to the adaptive banner lookup.
     */
    public AdSize getAdSize() {

        //Determine the screen width (less decorations) to use for the ad width
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // return adaptive banner size for this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the width in pixels of the default display, as reported by Display.getSize.
     */
    public int getScreenWidth() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Only checks that an active network info object exists; it does not test isConnected.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Splits the screen width into equal columns, each with one spacing share. For width 1080,
     * spacing 8 and cell 6: (1080−48)/6 = 172. With blnCheckBall there is one extra column:
     * (1080−56)/7 = 146, because integer division floors.
     */
    public int getCellWidth(int cell, boolean blnCheckBall) {

        // The cast truncates the pixel dimension toward zero.
        int spacing = (int) getResources().getDimension(R.dimen.BallSpacing);
        int width = getScreenWidth();
        int columnCount = blnCheckBall ? cell + 1 : cell;
        return (width - spacing * columnCount) / columnCount;
    }

    /**
     * Shows one fewer item on "large" screens and one more on "small"; any other value returns
     * nCount unchanged. For example, 7 becomes 6 on large.
     */
    public int adjustCountForSize(int nCount) {

        switch (screenSize) {
            case "large":
                nCount--;
                break;
            case "small":
                nCount++;
                break;
        }
        return nCount;
    }

    public String getLanguageCode() {
        // Get current locale e.g. zh_TW
        String sCurLang = Locale.getDefault().toString();

        String lang;

        // Any locale string containing "zh" takes the Chinese branch.
        if (sCurLang.contains("zh")) {
            boolean bZH_TW = false;
            if (sCurLang.contains("#")) {
                // For a string with a script tag, such as "zh_HK_#Hant", the last four characters
                // "Hant" become "hant", which gives tw; "zh_CN_#Hans" ends in "hans", which gives
                // cn.
                String sHant = sCurLang.substring(sCurLang.length() - 4).toLowerCase();
                if (sHant.equals("hant")) {
                    bZH_TW = true;
                }
            }
            else {
                // Without a script tag, only an exact "zh_CN" gives cn, so "zh_TW", "zh_HK" and
                // plain "zh" all give tw.
                if (!sCurLang.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    bZH_TW = true;
                }
            }

            if (bZH_TW) {
                lang = "tw"; // Taiwan Chinese
            } else {
                lang = "cn"; // China Chinese
            }
        } else {
            // Other Language
            lang = sCurLang.toLowerCase().substring(0, 2);

        }
        return lang;

    }

    /**
     * Builds a URL-encoded "package:FCM:version:model" string. The startsWith test is
     * case-sensitive: manufacturer "motorola" with model "motorola one" gives "MOTOROLA ONE",
     * while "Google" with "Pixel 5" gives "GOOGLE Pixel 5".
     */
    public String getDeviceTag() {

        String sManufacturer = Build.MANUFACTURER;
        String sModelName = Build.MODEL;
        if (sModelName.startsWith(sManufacturer)) {
            sModelName = sModelName.toUpperCase();
        } else {
            sModelName = sManufacturer.toUpperCase() + " " + sModelName;
        }
        // Example: "net.gallatia.miniloto:FCM:(1.0):GOOGLE Pixel 5" is encoded with colons as %3A,
        // parentheses as %28 and %29, and spaces as +.
        String sInfo = getPackageName() + ":FCM:" + getAppVersionName() + ":" + sModelName;
        // Used only if encoding throws; UTF-8 is a charset every Java platform supports.
        String encodedString = "FCM";
        try {
            encodedString = URLEncoder.encode(sInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encodedString;
    }

    public String getAppVersionName() {

        // Returned as is if the package lookup throws, otherwise replaced by "(versionName)".
        String strVersion = "TOPIC";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (debugEnabled) {
                // The debug form adds "(D)" and the screenLayout resource, so debug and release
                // names never compare equal in checkAppVersion.
                strVersion = "(" + pInfo.versionName + ")(D)(" + getString(R.string.screenLayout) + ")";
            }
            else {
                strVersion = "(" + pInfo.versionName + ")";
            }
        } catch (Exception e) {
            if (debugEnabled) Log.d(TAG, "Exception:" + e.toString());
        }

        return strVersion;
    }

    /**
     * With no stored token, it fetches one from Firebase, saves it and registers. With a stored
     * token, it registers that token at once. If the token is empty while registration is paused,
     * control falls to the else branch, which also checks the pause flag, so nothing is sent.
     */
    public void registerDeviceIfNeeded() {

        String sTokenId = Prefs.getInstance().getTokenId();
        // If the app never store the Token id
        // Get new FCM registration token and store it to localstore
        if (sTokenId.equals("") && !registrationPaused) {
            if (debugEnabled) Log.d(TAG, "no Token available in DefaultPreference trying to retrieve one");

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task ->  {
                            if (!task.isSuccessful()) {
                                if (debugEnabled) Log.d(TAG, "getInstanceId failed");
                                return;
                            }
                            if (task.getResult() != null) {
                                // Get new FCM registration token
                                String token = task.getResult();

                                // Gets the language as cn/tw/${first two letters of the locale}
                                String lang = getLanguageCode();

                                final String user = getDeviceTag();

                                // Saved only after a successful fetch, so later calls take the
                                // stored-token branch.
                                Prefs.getInstance().setTokenId(token);
                                MyApp.registrationUrl = "https://register.example/android/miniloto/admin/regAndroid.php?regid=" + token + "&lang=" + lang + "&user=" + user;
                                if (debugEnabled) Log.d(TAG, "sendRegAndroid:noToken:sURL:" + MyApp.registrationUrl);
                                sendRegistrationRequest(MyApp.registrationUrl);
                            }
                    });
        }
        else {
            if (!registrationPaused) {
                if (debugEnabled) Log.d(TAG, "with Token exist in DefaultPreference");

                // Gets the language as cn/tw/en/.....
                String lang = getLanguageCode();

                final String user = getDeviceTag();

                MyApp.registrationUrl = "https://register.example/android/miniloto/admin/regAndroid.php?regid=" + sTokenId + "&lang=" + lang + "&user=" + user;
                if (debugEnabled) Log.d(TAG, "sendRegAndroid:withToken:sURL:" + MyApp.registrationUrl);
                sendRegistrationRequest(MyApp.registrationUrl);
            }
        }
    }

    /**
     * Each call starts a new unnamed thread, so the network request runs off the calling thread
     * and nothing waits for its result.
     */
    public void sendRegistrationRequest(String url) {

        Thread thread = new Thread(new RegistrationRequest(url));
        thread.start();
    }

}
