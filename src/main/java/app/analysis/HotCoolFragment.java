/*
 * Shows statistics for balls 1 to 31 in a table, with data downloaded from a remote XML feed on a
 * background thread. onActivityCreated first draws 31 numbered ball images and then calls
 * loadData, which starts a DownloadTask thread. The task parses the feed with XmlStatHandler and
 * posts the result to uiHandler on the main looper: what 1 carries the record list, and what 0
 * means failure or no data. The handler lays out rows of seven balls with their open and unopen
 * counts below, plus averages. Lifecycle callbacks manage an ad banner and clear activity and
 * rootView, which the handler and showMessage check before touching views.
 */
package app.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.analysis.data.StatRecord;
import app.analysis.data.XmlStatHandler;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HotCoolFragment extends Fragment {
    public static final String logTag = HotCoolFragment.class.getName();

    public Activity activity;            // Host activity
    public MyApp app;        // MyApp instance
    public SharedPreferences prefs;        // App Settings struct

    public View rootView;
    public ViewGroup container;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public TableLayout statTable;

    public LayoutInflater inflater;
    public FrameLayout adContainer;
    public AdView adView;

    public int redColor;
    public int blueColor;
    public int backgroundColor;
    public int ballSize;
    public int ballFontSize;
    public int rowMargin;

    /**
     * Thread of the most recent load; onDestroy interrupts it if it is still running.
     */
    public Thread loaderThread;
    /**
     * Set by loadData; when true, the handler shows refreshDoneMessage after a successful load.
     */
    public boolean refreshRequested = false;

    public LotteryBallTable resourceHelper;
    /**
     * Index i holds the image for ball i+1, so a ball number of "07" maps to index 6.
     */
    public final ArrayList<BitmapDrawable> ballDrawables = new ArrayList<>();

    /**
     * Static, so it keeps the string resolved by the most recently created view.
     */
    public static String refreshDoneMessage;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_analysis_hotcool, container, false);
        this.container = container;

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.Refreshlayout);
        statTable = (TableLayout) rootView.findViewById(R.id.statTable);

        // The resource scale factor goes through app.adjustCountForSize, and getCellWidth turns
        // the result into the pixel size used for every ball image view.
        int ScaleFactor = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        ScaleFactor = app.adjustCountForSize(ScaleFactor);
        redColor = getResources().getColor(R.color.redTextColor);
        blueColor = getResources().getColor(R.color.blueTextColor);
        backgroundColor = getResources().getColor(R.color.backgroundColor);
        ballSize = app.getCellWidth(ScaleFactor, true);
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(R.dimen.midRowMargin);
        refreshDoneMessage = getString(R.string.msg_refreshdone);

        this.inflater = getLayoutInflater();

        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        // A view can be recreated while the fragment lives on, so any banner from an earlier view
        // is destroyed before a new one is made.
        if (adView != null) adView.destroy();
        adView = new AdView(activity);
        // The ad unit id comes from settings under the analysis_id key, falling back to the
        // AdMob_latest_ID resource.
        String unitId = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
        adView.setAdUnitId(unitId);
        adContainer.addView(adView);
        // Posted to the container's queue, so the banner work runs later on the UI thread rather
        // than during view creation.
        adContainer.post(new HotCoolBannerRefresh(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshLayout.setOnRefreshListener(new HotCoolRefreshListener(this));
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
        resourceHelper = LotteryBallTable.getInstance();

        // Clearing first keeps the list at exactly 31 entries when the view is created again, so
        // ballNumber - 1 stays a valid index.
        if (!ballDrawables.isEmpty()) ballDrawables.clear();
        for (int i = 1; i <= 31; i++) {
            // Zero-pads the number to two digits: for 5, "005" minus one leading character gives
            // "05"; for 12, "0012" minus two gives "12".
            String fmtS = "00" + i;
            String S = fmtS.substring(Integer.toString(i).length());

            int ballId = resourceHelper.findBallDrawable("S", S);
            Resources res = getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, ballId);
            // decodeResource can return an immutable bitmap, so a mutable ARGB_8888 copy is made
            // for the Canvas to draw on.
            Bitmap icon = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(0);

            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            // A negative BallFontSize dimension means the size is derived from the bitmap: half
            // the smaller side, so an 80 by 60 icon gets 30.
            int textSize = ballFontSize < 0
                    ? Math.min(iconWidth, iconHeight) / 2
                    : ballFontSize;
            paint.setTextSize(textSize);

            Canvas canvas = new Canvas(icon);
            float xPos = (iconWidth / 2.0f) - 1;
            // ascent is negative and descent positive, so subtracting their mean moves the
            // baseline down until the glyphs are centred vertically; the ±1 offsets nudge the text
            // by one pixel.
            float yPos = (iconHeight / 2.0f) - ((paint.ascent() + paint.descent()) / 2) + 1;

            canvas.drawText(S, xPos, yPos, paint);

            ballDrawables.add(new BitmapDrawable(getResources(), icon));
        }

        // Looked up again here so the loaded rows go into the table of the current view.
        statTable = (TableLayout) rootView.findViewById(R.id.statTable);
        statTable.setStretchAllColumns(true);
        loadData(false);
    }

    /**
     * Runs on loaderThread; each run sends exactly one message to uiHandler, from either the
     * success path or the catch block.
     */
    public class DownloadTask implements Runnable {
        String url;

        public DownloadTask(final String url) {
            this.url = url;
        }

        public void run() {
            Message listMsg = uiHandler.obtainMessage();
            try {
                // The request always goes to the feed set here, whatever url the constructor
                // received.
                url = "https://apps.example/android/miniloto/xml/hotcool_100.xml";
                URL _url = new URL(url);
                InputStream inputStream = FirebasePerfUrlConnection.openStream(_url);
                InputSource getInputSource = new InputSource(inputStream);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                try {
                    // Turning off external general and parameter entities stops the parser from
                    // loading outside resources referenced by the feed.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                    // parser does not support these features
                }

                XmlStatHandler handler = new XmlStatHandler();
                xr.setContentHandler(handler);
                xr.parse(getInputSource);

                List<StatRecord> records = handler.records;
                // An empty or null list is reported like a failure (what 0), so the user sees the
                // no-data message rather than an empty table.
                if (records != null && !records.isEmpty()) {
                    listMsg.what = 1;
                    listMsg.obj = records;
                } else {
                    listMsg.what = 0;
                }
                listMsg.sendToTarget();
            } catch (Exception e) {
                listMsg.what = 0;
                listMsg.sendToTarget();
                Log.e(logTag, "DownloadXMLTask:" + e.toString());
            }

        }
    }

    /**
     * Bound to the main looper, so all view changes happen on the UI thread even though messages
     * come from loaderThread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    progressBar.setVisibility(View.INVISIBLE);
                    // The progress bar is hidden even after detach, but the message needs an
                    // activity.
                    if (activity != null) showMessage(getString(R.string.msg_no_data_found));
                    break;
                case 1:
                    // Position of the current record; it indexes opens and unopens and picks where
                    // each group of seven starts.
                    byte index = 0;
                    progressBar.setVisibility(View.INVISIBLE);
                    @SuppressWarnings("unchecked")
                    List<StatRecord> data = (List<StatRecord>) msg.obj;
                    // Once the fragment is detached, or its view destroyed, no rows are built.
                    if (data == null || activity == null || rootView == null) break;
                    // Each result replaces the rows, also when two loads overlap.
                    statTable.removeAllViews();
                    // Sized for the 31 balls the feed describes.
                    final double[] opens = new double[31];
                    final double[] unopens = new double[31];
                    int cellBgColor = getResources().getColor(R.color.curBallColor);

                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(1, rowMargin, 1, 1);
                    params.gravity = Gravity.CENTER;
                    TableRow nRow = new TableRow(activity);
                    nRow.setBackgroundColor(backgroundColor);
                    nRow.setLayoutParams(params);
                    TableRow tRow = new TableRow(activity);
                    tRow.setBackgroundColor(backgroundColor);
                    LayoutParams countParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    countParams.setMargins(1, 1, 1, 1);
                    countParams.gravity = Gravity.CENTER;
                    tRow.setLayoutParams(countParams);

                    // Running totals for the averages shown below the table.
                    int sumOpens = 0;
                    int sumUnopens = 0;
                    double maxVal = 0.0;

                    for (final StatRecord single : data) {
                        // Every 7 balls start a new pair of rows: ball icons above, counts below
                        if (index % 7 == 0) {
                            nRow = new TableRow(activity);
                            nRow.setBackgroundColor(backgroundColor);
                            nRow.setLayoutParams(params);
                            tRow = new TableRow(activity);
                            tRow.setBackgroundColor(backgroundColor);
                            tRow.setLayoutParams(countParams);
                        }

                        ImageView ballIconView = new ImageView(activity);
                        TableRow.LayoutParams ballIconParam = new TableRow.LayoutParams(ballSize, ballSize);
                        ballIconParam.setMargins(1, rowMargin, 1, 0);
                        ballIconView.setLayoutParams(ballIconParam);
                        // ballNumber is parsed as a decimal number, so "07" and "7" both select
                        // the drawable at index 6.
                        Drawable img = ballDrawables.get(Integer.parseInt(single.ballNumber) - 1);
                        ballIconView.setImageDrawable(img);
                        ballIconView.setAdjustViewBounds(true);
                        ballIconView.setLayoutParams(ballIconParam);

                        nRow.addView(ballIconView);

                        // A ball with an unopen count of "0" gets the curBallColor background
                        // behind its icon.
                        if (single.unopenCount.equalsIgnoreCase("0")) {
                            ballIconView.setBackgroundColor(cellBgColor);
                        }

                        // Each count cell is a nested single-row table with the open count and the
                        // unopen count side by side, each weighted 0.5 of the width.
                        final TableLayout rowInLayout = new TableLayout(activity);
                        final TableRow row = new TableRow(activity);
                        final TableRow.LayoutParams paramsN = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        row.setLayoutParams(paramsN);
                        row.setGravity(Gravity.CENTER);
                        final TextView tvOpen = (TextView) inflater.inflate(R.layout.label_small, container, false);
                        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
                        params1.gravity = Gravity.CENTER_HORIZONTAL;
                        tvOpen.setLayoutParams(params1);
                        tvOpen.setText(single.openCount);
                        tvOpen.setTextColor(redColor);
                        // A "Yes" flag (any case) reverses the colours: red background with white
                        // text.
                        if (single.openFlag.equalsIgnoreCase("Yes")) {
                            tvOpen.setBackgroundColor(redColor);
                            tvOpen.setTextColor(Color.WHITE);
                        }
                        tvOpen.setGravity(Gravity.CENTER);
                        // Parsed as a double here and as an int in the totals below, so a count
                        // that is not an integer makes the second parse throw.
                        opens[index] = Double.parseDouble(single.openCount);

                        final TextView tvUnopen = (TextView) inflater.inflate(R.layout.label_small, container, false);
                        final TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
                                LayoutParams.WRAP_CONTENT, 0.5f);
                        params2.gravity = Gravity.CENTER_HORIZONTAL;
                        tvUnopen.setLayoutParams(params2);
                        tvUnopen.setText(single.unopenCount);
                        tvUnopen.setTextColor(blueColor);
                        // Same reversal as the open count, in blue.
                        if (single.unopenFlag.equalsIgnoreCase("Yes")) {
                            tvUnopen.setBackgroundColor(blueColor);
                            tvUnopen.setTextColor(Color.WHITE);
                        }
                        tvUnopen.setGravity(Gravity.CENTER);
                        unopens[index] = Double.parseDouble(single.unopenCount);
                        if (unopens[index] > maxVal) {
                            maxVal = unopens[index];
                        }
                        if (opens[index] > maxVal) {
                            maxVal = opens[index];
                        }
                        row.addView(tvOpen);
                        row.addView(tvUnopen);
                        rowInLayout.addView(row);

                        tRow.addView(rowInLayout);

                        // Rows are added to the table when their group begins; later balls in the
                        // group go into the same row objects, which are already in the table.
                        if (index % 7 == 0) {
                            statTable.addView(nRow);
                            statTable.addView(tRow);

                        }

                        index++;
                        sumOpens += Integer.parseInt(single.openCount);
                        sumUnopens += Integer.parseInt(single.unopenCount);

                    }
                    // Integer division by 31 rounds down: totals of 310 and 320 both give 10.
                    final int avgMinOpens = sumOpens / 31;
                    final int avgMinUnopens = sumUnopens / 31;

                    ((TextView) rootView.findViewById(R.id.tvAvgOpen)).setText(String.format(getString(R.string
                            .stat_avgopen), "100", avgMinOpens));
                    ((TextView) rootView.findViewById(R.id.tvAvgUnopen)).setText(String.format(getString(R.string
                            .stat_avgunopen), "100", avgMinUnopens));
                    // Only loads started with forced set to true, such as a swipe refresh, confirm
                    // completion.
                    if (refreshRequested) {
                        showMessage(refreshDoneMessage);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Starts a download when online, otherwise shows an error dialog; forced decides whether the
     * finished load shows refreshDoneMessage.
     */
    public void loadData(final boolean forced) {
        refreshRequested = forced;
        if (app.isOnline()) {
            // Clears old rows and shows the progress bar before the thread starts; uiHandler hides
            // the bar again in both cases.
            if (statTable != null) statTable.removeAllViews();
            progressBar.setVisibility(View.VISIBLE);
            String url = "https://apps.example/android/miniloto/xml/hotcool_100.xml";
            loaderThread = new Thread(new DownloadTask(url));
            loaderThread.start();
        } else {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(R.string.error_title);
                alertDialog.setMessage(getString(R.string.err_no_internet));
                alertDialog.setIcon(R.drawable.ic_error_icon);
                // Not cancelable, so the dialog closes only through the OK button and
                // HotCoolDismissListener.
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK", HotCoolDismissListener.INSTANCE);
                AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (final Exception e) {
                Log.e(logTag, "Show Dialog: " + e.getMessage());
            }
        }
    }

    public void showMessage(final String message) {
        // Returns when detached or without a view, since there is nothing to show the message in.
        if (activity == null || rootView == null) return;
        // From API level 30 a Snackbar on the root view is used; below that, a Toast on the
        // activity.
        if (Build.VERSION.SDK_INT >= 30) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // The loader is interrupted only while still running; a message already posted to
        // uiHandler may still be handled, which is why the handler checks activity and rootView.
        if (loaderThread != null) {
            uiHandler.removeCallbacks(loaderThread);
            if (loaderThread != null && loaderThread.isAlive()) {
                loaderThread.interrupt();
                loaderThread = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // With rootView null, uiHandler and showMessage no longer touch the old view
            // hierarchy.
            rootView = null;
        }
        if (adContainer != null) {
            // Removing the banner from its container lets a new banner be added to the next view's
            // container.
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after detach so the handler and showMessage skip work that needs a host
        // activity.
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed along with the fragment's visibility.
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

}
