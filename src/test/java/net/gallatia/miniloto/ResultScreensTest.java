package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.launch;
import static net.gallatia.miniloto.Screens.pull;
import static net.gallatia.miniloto.Screens.selectTab;
import static net.gallatia.miniloto.Screens.shows;
import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.analysis.AnalysisTabFragment;
import app.analysis.ChartFragment;
import app.analysis.ChartTabFragment;
import app.analysis.HistoryFragment;
import app.analysis.HotCoolFragment;
import app.analysis.LatestFragment;
import app.analysis.OddEvenFragment;

import dataserver.DataServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Checks the result pages against DataServer's feed files: latest, history, hot/cool, odd/even and
 * the charts. Each page is filled from its feed, and a pull refreshes it and ends with "Refresh
 * done". Pages show messages or dialogs when data or the network is missing. Some tests point
 * DataServer.root at a temporary folder that holds only the latest feed. Others detach pages or
 * destroy the activity while a loader thread's result is still queued on the main looper. These
 * check that the late result is dropped and that a reattached page loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * This path is relative, unlike the recorded request paths, so it can be resolved under a
     * folder; request checks add the leading slash.
     */
    static final String FEEDS = "android/miniloto/xml/";
    static final String DONE = "Refresh done";
    static final int DETACH = FragmentTransaction.OP_DETACH, ATTACH = FragmentTransaction.OP_ATTACH;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void serveTheDataFolder() {
        // Resets the static root after each test, because serveLatest changes it for every later
        // request.
        DataServer.root = Paths.get("stubs/dataserver/data");
    }

    /** Serves a folder holding only the given latest.xml, or nothing at all when it is null. */
    Path serveLatest(String xml) throws Exception {
        // Reproduces the server's path layout under the temporary root. With a null argument no
        // latest.xml exists, so requests for it fail until a test writes the returned path.
        Path feeds = folder.getRoot().toPath().resolve(FEEDS);
        Files.createDirectories(feeds);
        if (xml != null) {
            Files.writeString(feeds.resolve("latest.xml"), xml);
        }
        DataServer.root = folder.getRoot().toPath();
        return feeds.resolve("latest.xml");
    }

    /**
     * Reads one cell's text, with rows and columns counted from 0.
     */
    static String text(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void latestShowsTheServedDrawAndRefreshes() throws Exception {
        MainActivity activity = launch();
        LatestFragment latest = (LatestFragment) activity.pagerAdapter.fragments.get(0);
        TextView draw = activity.findViewById(R.id.tvDraw);
        // Waits until the loader's result has reached the views.
        waitFor(() -> draw.getText().length() > 0);

        assertEquals("Draw No. 2451", draw.getText().toString());
        assertEquals("Ball set: B", ((TextView) activity.findViewById(R.id.tvBallSet)).getText().toString());
        TableRow balls = (TableRow) ((TableLayout) activity.findViewById(R.id.tlBallResult)).getChildAt(0);
        // Seven cells: five numbers, the "+" at index 5, then the bonus.
        assertEquals(7, balls.getChildCount());
        assertEquals("+", ((TextView) balls.getChildAt(5)).getText().toString());
        TableLayout prizes = activity.findViewById(R.id.prizeTable);
        assertEquals(5, prizes.getChildCount());
        assertEquals("$1,250,000", text(prizes, 1, 1));
        // Amounts carry a dollar sign and thousands separators, and counts carry separators only.
        assertEquals("1,205", text(prizes, 4, 2));

        pull(latest.refreshLayout);
        waitFor(() -> shows(activity, DONE));
        // The refresh rebuilds the table rather than adding to it, so the count stays at 5.
        assertEquals(5, prizes.getChildCount());
    }

    @Test
    public void aDrawWithoutPrizeDetailsSaysSo() throws Exception {
        serveLatest("<latest><result draw=\"2452\" date=\"2026-12-22\" ballSet=\"A\" status=\"0\" no1=\"01\" no2=\"02\""
                + " no3=\"03\" no4=\"04\" no5=\"05\" bonusNo=\"06\" /></latest>");
        MainActivity activity = launch();
        TableLayout prizes = activity.findViewById(R.id.prizeTable);
        waitFor(() -> prizes.getChildCount() == 5);

        // Without prize attributes, row 2 shrinks to two cells that carry the not-yet-available
        // text, and row 1 keeps an empty amount.
        assertEquals(activity.getString(R.string.msg_notyetavailable), text(prizes, 2, 1));
        assertEquals(2, ((TableRow) prizes.getChildAt(2)).getChildCount());
        assertEquals("", text(prizes, 1, 1));
    }

    @Test
    public void aFailingOrEmptyFeedShowsNoData() throws Exception {
        Path latestXml = serveLatest(null);
        MainActivity activity = launch();
        String noData = activity.getString(R.string.msg_no_data_found);
        // A failed request makes the no-data text appear; it must then disappear again.
        waitFor(() -> shows(activity, noData));
        waitFor(() -> !shows(activity, noData));

        // A well-formed feed with no result is treated like a failure: the no-data text comes back
        // and the draw title stays empty.
        Files.writeString(latestXml, "<latest></latest>");
        pull(((LatestFragment) activity.pagerAdapter.fragments.get(0)).refreshLayout);
        waitFor(() -> shows(activity, noData));
        assertEquals(0, ((TextView) activity.findViewById(R.id.tvDraw)).getText().length());
    }

    @Test
    public void historyShowsARowADrawAndRefreshes() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 1);
        HistoryFragment history = (HistoryFragment) activity.pagerAdapter.fragments.get(1);
        waitFor(() -> history.table.getChildCount() == 12);

        TableRow first = (TableRow) history.table.getChildAt(0);
        // Eight cells: the draw number and date on two lines, five numbers, the "+" at index 6,
        // and the bonus.
        assertEquals(8, first.getChildCount());
        assertEquals("2451\n2026-12-15", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("+", ((TextView) first.getChildAt(6)).getText().toString());

        pull(history.refreshLayout);
        waitFor(() -> shows(activity, DONE));
        assertEquals(12, history.table.getChildCount());
        assertTrue(!history.refreshLayout.isRefreshing());
    }

    @Test
    public void hotCoolShowsTheBallGridAndAverages() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 2);
        AnalysisTabFragment analysis = (AnalysisTabFragment) activity.pagerAdapter.fragments.get(2);
        HotCoolFragment hotCool = (HotCoolFragment) analysis.pagerAdapter.fragments.get(0);
        waitFor(() -> hotCool.statTable.getChildCount() == 10);

        // 31 balls, 7 a row: a row of balls and a row of counts each
        assertEquals(7, ((TableRow) hotCool.statTable.getChildAt(0)).getChildCount());
        // With 7 balls a row, 4 full rows hold 28 balls, so row 8, the fifth row of balls, holds
        // only 29 to 31.
        assertEquals(3, ((TableRow) hotCool.statTable.getChildAt(8)).getChildCount());
        // ball 5 is the hottest (flag "Yes"): white on red; ball 15 came in the latest draw (unopen "0")
        TableLayout ball5 = (TableLayout) ((TableRow) hotCool.statTable.getChildAt(1)).getChildAt(4);
        TextView open5 = (TextView) ((TableRow) ball5.getChildAt(0)).getChildAt(0);
        assertEquals("20", open5.getText().toString());
        assertEquals(Color.WHITE, open5.getCurrentTextColor());
        // Row 4 is the balls row for 15 to 21, so its first cell is ball 15.
        android.view.View ball15 = ((TableRow) hotCool.statTable.getChildAt(4)).getChildAt(0);
        assertEquals(activity.getColor(R.color.curBallColor), ((ColorDrawable) ball15.getBackground()).getColor());
        assertEquals("Average drawn in the last 100 draws: 16",
                ((TextView) hotCool.rootView.findViewById(R.id.tvAvgOpen)).getText().toString());

        pull(hotCool.refreshLayout);
        waitFor(() -> shows(activity, DONE));
        assertEquals(10, hotCool.statTable.getChildCount());
    }

    @Test
    public void oddEvenShowsEachPatternWithItsStatistics() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 2);
        selectTab(activity, R.id.analysis_tab, 1);
        AnalysisTabFragment analysis = (AnalysisTabFragment) activity.pagerAdapter.fragments.get(2);
        OddEvenFragment oddEven = (OddEvenFragment) analysis.pagerAdapter.fragments.get(1);
        // The analysis pager's currentTag must follow the selected sub-tab.
        assertEquals("oddeven", analysis.currentTag);
        waitFor(() -> oddEven.oddEvenTable.getChildCount() == 30);

        // "3|2", the current draw's pattern: three odd balls, two even, on the current-ball colour
        TableRow current = (TableRow) oddEven.oddEvenTable.getChildAt(10);
        assertEquals(5, current.getChildCount());
        assertEquals(activity.getColor(R.color.curBallColor), ((ColorDrawable) current.getBackground()).getColor());
        // "0|5" was never drawn
        assertEquals(activity.getString(R.string.OddEvenNeverDraw), text(oddEven.oddEvenTable, 29, 1));

        pull(oddEven.refreshLayout);
        waitFor(() -> shows(activity, DONE));
        assertEquals(30, oddEven.oddEvenTable.getChildCount());
    }

    /** Detaches or attaches a page's fragment: its view goes or comes back, as a pager adapter does it. */
    static void page(Fragment fragment, int op) {
        // Builds the transaction by hand on the fragment's own manager and commits it at once. The
        // view is then gone before the looper runs any queued result.
        BackStackRecord transaction = new BackStackRecord(fragment.mFragmentManager);
        transaction.addOp(new FragmentTransaction.Op(op, fragment));
        transaction.commitNow();
    }

    @Test
    public void aResultThatComesAfterItsPageLostItsViewIsDropped() throws Exception {
        MainActivity activity = launch();
        LatestFragment latest = (LatestFragment) activity.pagerAdapter.fragments.get(0);
        // Waits for the first load to end, so the pull below starts a new loader thread.
        waitFor(() -> latest.progressBar.getVisibility() != android.view.View.VISIBLE);
        pull(latest.refreshLayout);
        // Joining lets the loader finish, so its result is queued but not yet run; detaching next
        // leaves that result with no view to fill.
        latest.loadThread.join();
        page(latest, DETACH);
        // Running the looper delivers the late result, and the test goes on only if the result is
        // dropped without touching the missing view.
        shadowOf(Looper.getMainLooper()).idle();

        selectTab(activity, R.id.tabs, 2);
        AnalysisTabFragment analysis = (AnalysisTabFragment) activity.pagerAdapter.fragments.get(2);
        HotCoolFragment hotCool = (HotCoolFragment) analysis.pagerAdapter.fragments.get(0);
        OddEvenFragment oddEven = (OddEvenFragment) analysis.pagerAdapter.fragments.get(1);
        waitFor(() -> hotCool.statTable.getChildCount() == 10 && oddEven.oddEvenTable.getChildCount() == 30);
        pull(hotCool.refreshLayout);
        pull(oddEven.refreshLayout);
        hotCool.loaderThread.join();
        oddEven.loadThread.join();
        page(hotCool, DETACH);
        page(oddEven, DETACH);
        shadowOf(Looper.getMainLooper()).idle();

        // Reattaching gives hotCool a new view, which a new load must fill back to 10 rows.
        page(hotCool, ATTACH);
        waitFor(() -> hotCool.statTable.getChildCount() == 10);
    }

    @Test
    public void aFailedLoadThatEndsAfterTheScreenClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Screens.launchController();
        MainActivity activity = controller.get();
        selectTab(activity, R.id.tabs, 2);
        AnalysisTabFragment analysis = (AnalysisTabFragment) activity.pagerAdapter.fragments.get(2);
        HotCoolFragment hotCool = (HotCoolFragment) analysis.pagerAdapter.fragments.get(0);
        OddEvenFragment oddEven = (OddEvenFragment) analysis.pagerAdapter.fragments.get(1);
        waitFor(() -> hotCool.statTable.getChildCount() == 10 && oddEven.oddEvenTable.getChildCount() == 30);

        // Only an empty folder is served from here on, so the pulls below end in failures.
        serveLatest(null);
        pull(hotCool.refreshLayout);
        pull(oddEven.refreshLayout);
        hotCool.loaderThread.join();
        oddEven.loadThread.join();
        // The activity is destroyed while the failure results wait on the looper, and idle then
        // runs them.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's activity reference must be cleared once the activity is gone.
        assertNull(hotCool.activity);
    }

    @Test
    public void chartsShowTheChartOfEachSubTab() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 3);
        ChartTabFragment charts = (ChartTabFragment) activity.pagerAdapter.fragments.get(3);
        ViewPager pager = activity.findViewById(R.id.stat_viewpager);
        for (int i = 0; i < 4; i++) {
            selectTab(activity, R.id.stat_tab, i);
            ChartFragment chart = (ChartFragment) charts.pagerAdapter.fragments.get(i);
            waitFor(() -> chart.chartImage.getDrawable() != null);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(ChartTabFragment.TAB_TAGS[i], chart.tab);
            assertEquals(ChartTabFragment.TAB_TAGS[i], charts.currentTag);
            // The image path is "chart", the tab tag, the upper-cased language and ".png". For
            // example, the third sub-tab requests chart40_EN.png.
            assertTrue(DataServer.requests.contains("/" + FEEDS + "chart" + chart.tab + "_EN.png"));
        }
        ChartFragment chart = (ChartFragment) charts.pagerAdapter.fragments.get(3);
        pull(chart.refreshLayout);
        waitFor(() -> shows(activity, DONE));
    }

    @Test
    @Config(qualifiers = "ja")
    public void chartsComeInTheirOwnLanguage() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 3);
        ChartTabFragment charts = (ChartTabFragment) activity.pagerAdapter.fragments.get(3);
        ChartFragment chart = (ChartFragment) charts.pagerAdapter.fragments.get(0);
        waitFor(() -> chart.chartImage.getDrawable() != null);
        // The suffix follows the device locale, and the first sub-tab's tag is 10.
        assertTrue(DataServer.requests.contains("/" + FEEDS + "chart10_JA.png"));
    }

    @Test
    public void offlineEachScreenShowsItsErrorDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each page that gets created shows the no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 2);
        // Selecting these tabs creates the analysis and chart pages, and their sub-pages add to
        // the dialog count.
        selectTab(activity, R.id.tabs, 3);

        // Latest, History, Hot/Cool, Odd/Even and the charts of 10 and 20 draws
        assertEquals(6, ShadowAlertDialog.getShownDialogs().size());
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            assertEquals(activity.getString(R.string.err_no_internet),
                    shadowOf((AlertDialog) dialog).getMessage().toString());
        }
    }
}
