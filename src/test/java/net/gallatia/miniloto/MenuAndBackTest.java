package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.launch;
import static net.gallatia.miniloto.Screens.selectTab;
import static net.gallatia.miniloto.Screens.shows;
import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ImageView;
import android.widget.TextView;

import app.analysis.ChartFragment;
import app.analysis.ChartTabFragment;
import app.analysis.DrawFragment;

import dataserver.DataServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the options menu and the back key. Refresh must reload only the feed of the visible page,
 * following both the selected top tab and its sub-tab. The privacy and rating items start view
 * intents, and a message appears when no activity can take the rating intent. Two back presses
 * less than two seconds apart end the process. DataServer.requests records each path served, and
 * refreshLoads clears it first so an earlier request cannot satisfy the wait.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAndBackTest {
    static final String FEEDS = "/android/miniloto/xml/";

    /** Clicks refresh and waits for the feed asked for. */
    static void refreshLoads(MainActivity main, String path) throws InterruptedException {
        DataServer.requests.clear();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // Both conditions are needed: the request shows which feed was fetched, and the "Refresh
        // done" text shows that the refresh has ended.
        waitFor(() -> DataServer.requests.contains(FEEDS + path) && shows(main, "Refresh done"));
    }

    @Test
    public void refreshReloadsThePageOfTheSelectedTabAndSubTab() throws Exception {
        MainActivity main = launch();
        waitFor(() -> ((TextView) main.findViewById(R.id.tvDraw)).getText().length() > 0);
        refreshLoads(main, "latest.xml");

        selectTab(main, R.id.tabs, 1);
        refreshLoads(main, "history100.xml");

        selectTab(main, R.id.tabs, 2);
        refreshLoads(main, "hotcool_100.xml");
        selectTab(main, R.id.analysis_tab, 1);
        refreshLoads(main, "oddeven_100.xml");
        // Only the visible sub-page reloads, so the hot/cool feed must not appear among the
        // requests made since the clear.
        assertFalse(DataServer.requests.contains(FEEDS + "hotcool_100.xml"));

        selectTab(main, R.id.tabs, 3);
        selectTab(main, R.id.stat_tab, 2);
        ChartTabFragment charts = (ChartTabFragment) main.pagerAdapter.fragments.get(3);
        ChartFragment chart = (ChartFragment) charts.pagerAdapter.fragments.get(2);
        waitFor(() -> chart.chartImage.getDrawable() != null);
        refreshLoads(main, "chart40_EN.png");
        // Exactly one request is made: the chart refresh fetches only the selected sub-tab's
        // image.
        assertEquals(1, DataServer.requests.size());

        selectTab(main, R.id.tabs, 4);
        DrawFragment draw = (DrawFragment) main.pagerAdapter.fragments.get(4);
        ImageView ball = draw.rootView.findViewById(R.id.imDrawBall1);
        // The draw tab refreshes in place: after its image is cleared, the ball must have a new
        // one straight after the click, without a wait.
        ball.setImageDrawable(null);
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertNotNull(ball.getDrawable());
    }

    @Test
    public void privacyAndRatingOpenTheirPages() throws Exception {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://apps.example/android/miniloto/web/miniloto_privacypolicy.html", privacy.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_rating);
        Intent rating = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=net.gallatia.miniloto", rating.getDataString());

        // With no store app to take it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes the shadow application reject intents that no activity
        // resolves, so this click finds no store app.
        shadowOf(main).clickMenuItem(R.id.action_rating);
        assertTrue(shows(main, main.getString(R.string.msg_playStoreNotInstalled)));
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
        MainActivity main = launch();
        String pressAgain = main.getString(R.string.msg_backtwice);

        main.onBackPressed();
        assertEquals(pressAgain, ShadowToast.getTextOfLatestToast());
        // Exactly 2000 ms after the first press, the second press counts as a new first press: it
        // shows the message again and does not end the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The next press comes 1900 ms later, inside the window, so it ends the process without
        // another message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
