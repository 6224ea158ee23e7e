/*
 * Hosts the main screen: a ViewPager of five tabs, with titles and icons taken from two parallel
 * arrays, plus an options menu. onCreate first applies the saved font style before inflating the
 * layout, then registers the notification channel and configures Firebase Remote Config with
 * defaults read from XML. After that it seeds the shared InterstitialLoader's click count, starts
 * a config fetch, and builds the pager and tabs. The refresh item depends on MyApp.token naming
 * the current tab and on the pager adapters' fragment lists. The settings item restarts the
 * activity on return so that changed preferences take effect.
 */
package net.gallatia.miniloto;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.SubscribeToTopicContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.google.firebase.remoteconfig.SetDefaultsContinuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;


import app.analysis.ChartFragment;
import app.analysis.ChartPagerAdapter;
import app.analysis.ChartTabFragment;
import app.analysis.ConfigFetchListener;
import app.analysis.AnalysisPagerAdapter;
import app.analysis.AnalysisTabFragment;
import app.analysis.DrawFragment;
import app.analysis.common.FontStyle;
import app.analysis.HistoryFragment;
import app.analysis.HotCoolFragment;
import app.analysis.InterstitialLoader;
import app.analysis.LatestFragment;
import app.analysis.MainPagerAdapter;
import app.analysis.OddEvenFragment;
import app.analysis.Prefs;
import app.analysis.ResetLoadingTask;
import app.analysis.TabSelectListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity {

    /**
     * Order matters here. Index i pairs with tabIcons[i], with pager position i, and with case i
     * of the refresh switch in onOptionsItemSelected.
     */
    public static final String[] tabTitles = new String[] { "LATEST", "HISTORY", "ANALYSIS", "CHART", "DRAW" };
    public static final int[] tabIcons = new int[] { R.drawable.ic_latest_icon,
            R.drawable.ic_history_icon, R.drawable.ic_analysis_icon, R.drawable.ic_chart_icon, R.drawable.ic_random_icon };

    /**
     * The same object as InterstitialLoader.instance, which is shared across MainActivity
     * instances.
     */
    public InterstitialLoader interstitialLoader;
    /**
     * Title of the tab being refreshed, copied from MyApp.token each time refresh is chosen.
     */
    public String currentTab;

    public FirebaseRemoteConfig remoteConfig;
    public MainPagerAdapter pagerAdapter;
    /**
     * Set by the first back press. While it is true, the next back press calls AppExit.exit.
     */
    public boolean exitPending = false;
    public SharedPreferences prefs;
    public View contentView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used when SettingsActivity is opened. Relaunching with the same
        // intent runs onCreate again, which re-reads FONT_STYLE and BALL_SIZE.
        if (requestCode == 1) {
            // Simply restart the activity to enable the settings.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            AppExit.exit();
            return;
        }
        exitPending = true;
        String msg = getString(R.string.msg_backtwice);

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        Handler handler = new Handler();
        // After the toast, a ResetLoadingTask holding this activity is posted to run 2000 ms later
        // on this thread's looper.
        handler.postDelayed(new ResetLoadingTask(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apply the saved font style to the theme.
        String fontStyleName = Prefs.getInstance().getPrefs().getString("FONT_STYLE", FontStyle.Medium.name());
        // valueOf needs the stored string to match a FontStyle constant name exactly, such as the
        // default Medium; any other string makes it throw IllegalArgumentException.
        FontStyle fontStyle = FontStyle.valueOf(fontStyleName);
        // The style is applied before super.onCreate and setContentView, so the views inflated
        // from activity_main are created with it.
        getTheme().applyStyle(fontStyle.style, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentView = findViewById(android.R.id.content);

        MyApp myApp = MyApp.instance;
        myApp.init();

        myApp.screenSize = Prefs.getInstance().getPrefs().getString("BALL_SIZE", "medium");

        // The channel is created here with the same ID, name, vibration pattern and badge setting
        // as in FCMMessagingService.showNotification, so it exists before the first message
        // arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.fcm_channel_name);
            NotificationChannel channel = new NotificationChannel(channel_id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[] {100, 100, 200});// Wait 100 ms, vibrate 100 ms, then wait 200 ms
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.canShowBadge();
            NotificationManager notifyManager = getSystemService(NotificationManager.class);
            notifyManager.createNotificationChannel(channel);
        }

        this.prefs = myApp.prefs;

        // Get the default Remote Config instance.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // Fetches the Remote Config instance registered as firebase in the default app. The
        // checkNotDeleted call above throws if that app has been deleted.
        remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).get("firebase");

        // Config settings with an interval of 3600 seconds.
        FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        // 3600 s is one hour. A fetch made within an hour of the last successful one is answered
        // from the cache rather than the server.
        settings.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settings, null);
        // The settings are applied on Remote Config's executor, so this call returns before they
        // take effect.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCall(remoteConfig, configSettings));

        // Read the in-app default Remote Config values from XML.
        Context context = remoteConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // Walks the parser events. A start tag records its name, and text is stored as key
                // or value according to that name. A closing entry tag commits the pair. For
                // example, an entry with key initCount and value 5 adds initCount mapped to 5,
                // while an entry missing either part is logged and dropped.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Clearing both per entry keeps an incomplete entry from borrowing the
                            // key or value of the previous one.
                            key = null;
                            value = null;
                        }
                        // Any end tag clears tag, so text that follows a closing element is not
                        // taken as that element's content.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            // A parse error is only logged. Pairs read before it stay in defaults and are still
            // installed below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }

        ConfigContainer defaultsContainer = null;
        try {
            // The map becomes a container stamped with the defaults fetch time, with an empty JSON
            // array and object for its remaining parts.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject());
        } catch (JSONException ex) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
            Tasks.forResult(null);
        }
        // On a JSONException the container stays null, and no in-app defaults are stored.
        if (defaultsContainer != null) {
            // The container is first written to the defaults cache; SetDefaultsContinuation then
            // runs once that write succeeds.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(SetDefaultsContinuation.INSTANCE);
        }

        // The loader is created once and reused by later MainActivity instances, such as the one
        // started after settings closes.
        if (InterstitialLoader.instance == null) {
            // Create the InterstitialLoader singleton if needed.
            InterstitialLoader.instance = new InterstitialLoader(this, 10);
        }
        interstitialLoader = InterstitialLoader.instance;
        // A stored initCount preference wins, and the Remote Config value is used only when that
        // key is absent. A null or empty result becomes 0, so with no preference and an empty
        // config value, clickCount is 0. A non-numeric string makes parseInt throw
        // NumberFormatException.
        String count = prefs.getString("initCount", remoteConfig.getString("initCount"));
        if (count == null || count.equals("")) {
            count = "0";
        }

        interstitialLoader.clickCount = Integer.parseInt(count);

        // The fetch completes asynchronously. Because ConfigFetchListener is registered with this
        // activity, it is removed if the activity stops first.
        remoteConfig.fetch().addOnCompleteListener(this, new ConfigFetchListener(this));
        // Create page view and setup data
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Create tabs view and data
        TabLayout tabsView = (TabLayout) findViewById(R.id.tabs);
        tabsView.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Setup the Tabs based on View Pager
        tabsView.setupWithViewPager(pager);

        // tabIcons and tabTitles are indexed by tab position, so the adapter can supply at most
        // five pages.
        for (int i = 0; i < tabsView.getTabCount(); i++) {
            TabLayout.Tab tab = tabsView.getTabAt(i);
            if(tab != null){
                int tabIconColor = tabIcons[i];
                // tab.parent is the TabLayout holding the tab, and its context resolves the icon
                // drawable. A detached tab is rejected with IllegalArgumentException.
                HorizontalScrollView tabParent = tab.parent;
                if (tabParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.setIcon(AppCompatResources.getDrawable(tabParent.getContext(), tabIconColor));
                // Store the tab's title.
                tab.tag = tabTitles[i];
            }
        }

        // Add the tab selection listener unless it is already registered.
        TabSelectListener tabSelectListener = new TabSelectListener(this, interstitialLoader);
        if (!tabsView.selectedListeners.contains(tabSelectListener)) {
            tabsView.selectedListeners.add(tabSelectListener);
        }

        // Marks LATEST, the first tab, as current to match the pager's initial page; the refresh
        // action reads this value.
        myApp.token = "LATEST";

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Configure the action bar and its icon.
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setIcon(R.drawable.actionbar_icon);
        }

        // The subscription starts once the messaging topics task succeeds; no completion listener
        // is attached here.
        FirebaseMessaging.getInstance().topicsSubscriberTask
                .onSuccessTask(new SubscribeToTopicContinuation(getString(R.string.fcm_topic)));

        setTitle(getString(R.string.app_name));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_privacy:
                String pUrl = "https://apps.example/android/miniloto/web/miniloto_privacypolicy.html";

                Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
                startActivity(pIntent);
                break;
            case R.id.action_rating:
                try {
                    // market URIs are handled by the Play Store app. When nothing can handle them,
                    // startActivity throws ActivityNotFoundException and the user sees a short
                    // message instead.
                    Uri myUri = Uri.parse("market://details?id="+ getPackageName());
                    Intent rIntent = new Intent(Intent.ACTION_VIEW, myUri);
                    startActivity(rIntent);
                } catch (ActivityNotFoundException e) {
                    String msg = getString(R.string.msg_playStoreNotInstalled);
                    // From Android R (API 30) the message is a Snackbar on the content view;
                    // earlier versions show a Toast through the application context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Snackbar snackbar = Snackbar.make(contentView, msg, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        Context context = MyApp.instance;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.action_refresh:
                currentTab = ((MyApp) getApplication()).token;

                // MyApp.token holds the current tab's title. For example, ANALYSIS gives tabIndex
                // 2 and the pager's third fragment.
                int tabIndex = Arrays.asList(tabTitles).indexOf(currentTab);
                Fragment fragment = pagerAdapter.fragments.get(tabIndex);

                if (fragment != null) {
                    int i = 0;
                    // The title is mapped to the same positions as tabTitles. Any other string
                    // gives -1, and the default case does nothing.
                    switch (currentTab) {
                        case "LATEST":
                            i = 0;
                            break;
                        case "HISTORY":
                            i = 1;
                            break;
                        case "ANALYSIS":
                            i = 2;
                            break;
                        case "CHART":
                            i = 3;
                            break;
                        case "DRAW":
                            i = 4;
                            break;
                        default:
                            i = -1;
                            break;
                    }

                    switch (i) {
                        case 0:
                            LatestFragment latestFragment = (LatestFragment) fragment;
                            latestFragment.fetchLatest( true);
                            break;
                        case 1:
                            HistoryFragment historyFragment = (HistoryFragment) fragment;
                            historyFragment.loadHistory(true);
                            break;
                        case 2:
                            AnalysisTabFragment analysisTabFragment = (AnalysisTabFragment) fragment;
                            AnalysisPagerAdapter analysisPagerAdapter = analysisTabFragment.pagerAdapter;
                            // The visible analysis sub-page is found the same way, through
                            // TAB_TAGS and currentTag. Only oddeven and hotcool reload; any other
                            // tag leaves the page as it is.
                            int position = Arrays.asList(AnalysisTabFragment.TAB_TAGS).indexOf(analysisTabFragment.currentTag);
                            Fragment analysisFragment = analysisPagerAdapter.fragments.get(position);
                            if (analysisFragment != null) {
                                switch (analysisTabFragment.currentTag) {
                                    case "oddeven":
                                        OddEvenFragment oddEvenFragment = (OddEvenFragment) analysisFragment;
                                        oddEvenFragment.loadData(true);
                                        break;
                                    case "hotcool":
                                        HotCoolFragment hotCoolFragment = (HotCoolFragment) analysisFragment;
                                        hotCoolFragment.loadData(true);
                                        break;
                                }
                            }
                            break;
                        case 3:
                            ChartTabFragment chartTabFragment = (ChartTabFragment) fragment;
                            ChartPagerAdapter chartPagerAdapter = chartTabFragment.pagerAdapter;
                            int chartPosition = Arrays.asList(ChartTabFragment.TAB_TAGS).indexOf(chartTabFragment.currentTag);
                            Fragment chartFragment = chartPagerAdapter.fragments.get(chartPosition);
                            // Every chart sub-page is cast to ChartFragment and reloaded with
                            // loadChart(true).
                            ChartFragment objFragment = (ChartFragment) chartFragment;
                            objFragment.loadChart( true);
                            break;
                        case 4:
                            DrawFragment drawFragment = (DrawFragment) fragment;
                            // The draw tab has nothing to fetch; refresh clears its balls instead.
                            drawFragment.resetBalls();
                            break;
                        default:
                            break;
                    }
                }

                break;

            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                // Request code 1 is what onActivityResult checks before restarting this activity.
                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }

        // true is returned for every item, including ones the switch ignores, so the selection is
        // treated as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
