/*
 * Downloads a list of past draws as XML on a worker thread and shows each draw as one table row. A
 * row holds a label with draw number and date, five number balls, a red plus sign and the bonus
 * ball. onActivityCreated paints 31 numbered ball bitmaps for each of ten colour groups, A to J,
 * and then calls loadHistory. When online, loadHistory starts a HistoryFetcher thread; otherwise
 * it shows an error dialog. The fetcher parses with HistoryXmlHandler and hands the entries to the
 * main-thread handler, which rebuilds the table; swipe-to-refresh and the banner ad are wired to
 * helper classes that receive this fragment.
 */
package app.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

import app.analysis.data.HistoryEntry;
import app.analysis.data.HistoryXmlHandler;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Shows historical data with table.
 *
 */
@SuppressWarnings("WeakerAccess")
public class HistoryFragment extends Fragment {
    public int textColor;
    public int redColor;

    // Logtag
    public static final String TAG = HistoryFragment.class.getName();

    /**
     * Fixed order of colour groups; ballImages follows the same order, so a group's position here
     * is its index there.
     */
    public final String[] groups = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    /**
     * One inner list per group, where inner index n-1 holds number n; filled in onActivityCreated.
     */
    public final ArrayList<ArrayList<BitmapDrawable>> ballImages = new ArrayList<>(groups.length);
    public TableLayout table;
    public MyApp app;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    /**
     * Holds only the most recent fetch thread; onDestroy interrupts it if it is still running.
     */
    public Thread loaderThread = null;
    /**
     * Running stripe counter: set to 1 in onCreateView and not reset by a reload, so a later load
     * continues counting where the earlier one stopped.
     */
    public int rowIndex;
    public int altRowColor;
    @SuppressWarnings("ConstantConditions")
    public Activity activity = null;
    public AdView adView;
    public int ballSize;
    public int fontSize;
    public int rowMargin;

    /**
     * Resolved in onCreateView and shown by the handler once a load started with isToastShown true
     * has finished.
     */
    public String refreshMessage;
    public SharedPreferences prefs;

    public FrameLayout adContainer;
    public ViewGroup container;

    /**
     * Empty constructor needed for fragment subclass
     */
    public HistoryFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        // MULTIPLY tints the indeterminate spinner with progressBarColor.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources()
                .getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);

        // Create ball bitmaps
        LotteryBallTable lbt = LotteryBallTable.getInstance();
        // Called before any findBallDrawable lookup in the loop below.
        lbt.initBallDrawables();
        // Clearing first keeps outer indexes aligned with groups when this runs again on the same
        // instance.
        if (!ballImages.isEmpty()) {
            ballImages.clear();
        }
        for (String groud_id : groups) {
            ArrayList<BitmapDrawable> labels = new ArrayList<>();

            for (int i = 1; i <= 31; i++) {
                final String num = ("00" + i);
                // Two-digit label: "00" + i with as many leading characters dropped as i has
                // digits, so 5 gives "05" and 31 gives "31".
                String digits = num.substring(Integer.toString(i).length());
                int resId = lbt.findBallDrawable(groud_id, digits);

                // Copied to a mutable ARGB_8888 bitmap so the Canvas can draw the number onto it.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);

                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStrokeWidth(0);

                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                // A negative fontSize falls back to half the shorter side; for example, 90 by 80
                // pixels gives 40.
                paint.setTextSize(this.fontSize < 0 ? ((Math.min(bmpWidth, bmpHeight) / 2)) : this.fontSize);

                Canvas canvas = new Canvas(bitmap);
                // Centre the number vertically using the font metrics
                final float h = bmpHeight / 2.0f - (paint.ascent() + paint.descent()) / 2.0f;

                // ascent is negative and descent positive, so subtracting their mean from the
                // middle puts the glyphs centred vertically; the text then shifts one pixel left
                // and down.
                canvas.drawText(digits, bmpWidth / 2.0f - 1, h + 1, paint);

                labels.add(new BitmapDrawable(getResources(), bitmap));
            }
            // Appended in groups order, giving ten lists of 31 drawables.
            ballImages.add(labels);
        }

        // Initialise contents
        loadHistory(false);
    }

    @SuppressWarnings("deprecation")
    public void addBallCell(TableRow row, String num, String group) {
        // The group letter maps to its position in groups; an unknown letter gives -1 and get
        // throws. num "07" parses to 7 and picks index 6, while a non-number throws
        // NumberFormatException.
        final BitmapDrawable drawable = ballImages.get(Arrays.asList(groups).indexOf(group))
                .get(Integer.parseInt(num) - 1);
        TableRow.LayoutParams ballParams = new TableRow.LayoutParams(ballSize, ballSize);
        ballParams.gravity = Gravity.CENTER;
        // Every ball gets the same centred square, with rowMargin above and below.
        ballParams.setMargins(0, rowMargin, 0, rowMargin);

        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(ballParams);

        imageView.setImageDrawable(drawable);
        row.addView(imageView);
    }

    /**
     * Bound to the main looper, so rows are built on the UI thread even though HistoryFetcher
     * sends from a worker thread; what 0 means no data or a failure, and what 1 carries the entry
     * list in obj.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // No data only hides the spinner; the table stays as loadHistory left it,
                    // which is empty.
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    progressBar.setVisibility(View.INVISIBLE);
                    // Skipped once the fragment has detached, so no views are built against a null
                    // activity.
                    if (msg.obj != null && activity != null) {
                        // Load table rows from XML data
                        @SuppressWarnings("unchecked") List<HistoryEntry> rows =
                                (List<HistoryEntry>) msg.obj;
                        // Each result replaces the rows, also when two loads overlap.
                        table.removeAllViews();
                        for (HistoryEntry row : rows) {
                            // Create table row.
                            TableRow tableRow = new TableRow(activity);

                            // Stripe rows.
                            if (rowIndex % 2 == 0) {
                                // Rows with an even running count get altRowColor; since rowIndex
                                // starts at 1, the second, fourth and other even-numbered rows of
                                // the first load are striped.
                                tableRow.setBackgroundColor(altRowColor);
                            }
                            TableLayout.LayoutParams tableRowParams
                                    = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);
                            tableRow.setLayoutParams(tableRowParams);

                            TableRow.LayoutParams labelParams
                                    = new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);
                            labelParams.leftMargin = (int) getResources()
                                    .getDimension(R.dimen.AllMargin);
                            labelParams.gravity = Gravity.CENTER;

                            LayoutInflater inflater = getLayoutInflater();
                            // Passing container with attachToRoot false gives the label
                            // parent-type layout params without adding it anywhere; labelParams
                            // replaces them below.
                            TextView drawNumber = (TextView) inflater
                                    .inflate(R.layout.label_small, container,
                                            false);
                            // hist_draw is a format string filled with the draw number and then
                            // the date; the result is parsed as HTML, so markup in the resource is
                            // rendered.
                            String txt = String.format(getString(
                                    R.string.hist_draw), row.drawNumber, row.drawDate);
                            // FROM_HTML_MODE_COMPACT exists from API 24; older devices use the
                            // one-argument form.
                            if (Build.VERSION.SDK_INT
                                    >= Build.VERSION_CODES.N) {
                                drawNumber.setText(Html.fromHtml(txt,
                                        Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                //noinspection deprecation
                                drawNumber.setText(Html.fromHtml(txt));
                            }
                            // setTextAlignment exists only from API 17.
                            if (Build.VERSION.SDK_INT
                                    >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                drawNumber.setTextAlignment(
                                        TextView.TEXT_ALIGNMENT_CENTER);
                            }

                            drawNumber.setLayoutParams(labelParams);
                            drawNumber.setTextColor(textColor);

                            tableRow.addView(drawNumber);
                            if (rowIndex % 2 == 0) {
                                tableRow.setBackgroundColor(altRowColor);
                            }
                            // Incremented once per row, after both stripe checks, so both checks
                            // see the same value.
                            rowIndex++;

                            TableLayout.LayoutParams rowParams
                                    = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);
                            rowParams.gravity = Gravity.CENTER;
                            tableRow.setLayoutParams(rowParams);
                            LotteryBallTable lbt = new LotteryBallTable();
                            lbt.initBallDrawables();

                            // Group A, B, C ... J
                            final String grp = row.group;

                            // Number 1
                            String ball = row.ball1;
                            // Each row yields eight cells in this order: label, five balls, plus
                            // sign and bonus ball; every ball uses the row's own group colour.
                            addBallCell(tableRow, ball, grp);

                            // Number 2
                            ball = row.ball2;
                            addBallCell(tableRow, ball, grp);

                            // Number 3
                            ball = row.ball3;
                            addBallCell(tableRow, ball, grp);

                            // Number 4
                            ball = row.ball4;
                            addBallCell(tableRow, ball, grp);

                            // Number 5
                            ball = row.ball5;
                            addBallCell(tableRow, ball, grp);

                            // Number +
                            inflater = getLayoutInflater();
                            // The plus sign separates the five main numbers from the bonus ball.
                            TextView surd = (TextView) inflater.inflate(
                                    R.layout.label_medium, container,
                                    false);
                            surd.setText("+");
                            surd.setGravity(Gravity.CENTER);
                            surd.setTypeface(Typeface.DEFAULT_BOLD);
                            surd.setTextColor(redColor);

                            TableRow.LayoutParams surdParams
                                    = new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);
                            surdParams.gravity = Gravity.CENTER;
                            surd.setLayoutParams(surdParams);

                            tableRow.addView(surd);

                            // Bonus ball
                            ball = row.bonusBall;
                            addBallCell(tableRow, ball, grp);

                            table.addView(tableRow);
                        }

                        // Only loads started with isToastShown true announce completion; the first
                        // load from onActivityCreated passes false.
                        if (showRefreshMessage) {
                            String message = refreshMessage;
                            Activity current = activity;
                            if (current != null && rootView != null) {
                                // Android 11 and later get a Snackbar on rootView, older versions
                                // a Toast; rootView is null after onDestroyView, which skips the
                                // message.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(current, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public boolean showRefreshMessage = false;


    /**
     * Clears the table first so a failed or offline attempt leaves no stale rows, then either
     * starts a fetch thread or shows an error.
     */
    public void loadHistory(boolean isToastShown) {
        // The handler reads this when the result arrives, so the latest call's choice applies when
        // two loads overlap.
        showRefreshMessage = isToastShown;
        // Remove rows from previous attempt if any
        table.removeAllViews();

        if (app.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            String url = "https://data.example/android/miniloto/xml/history100.xml";
            // Creates a new thread on each call; loaderThread keeps only the latest, so an earlier
            // thread that is still running is no longer tracked.
            loaderThread = new Thread(new HistoryFetcher(url));
            loaderThread.start();
        } else {
            // Any exception from building or showing the dialog is swallowed and the method simply
            // returns.
            try {
                AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                ad.setTitle(R.string.error_title);
                ad.setMessage(getString(R.string.err_no_internet));
                ad.setIcon(R.drawable.ic_error_icon);
                ad.setCancelable(false);
                // Not cancelable, so only the OK button dismisses it.
                ad.setNegativeButton("OK", (dialog, which) -> dialog.dismiss());

                ad.create().show();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    public class HistoryFetcher implements Runnable {
        public HistoryFetcher(String url) {
        }

        @Override
        public void run() {
            // Obtained before the try so both the success and failure paths send the same message
            // to the handler.
            final Message msg = handler.obtainMessage();
            try {
                String url = "https://data.example/android/miniloto/xml/history100.xml";

                // FirebasePerfUrlConnection.openStream opens the URL's stream with Firebase
                // Performance network tracing.
                InputSource is = new InputSource(
                        FirebasePerfUrlConnection
                                .openStream(new URL(url)));

                SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
                XMLReader xmlReader = sp.getXMLReader();
                HistoryXmlHandler myXMLHandler = new
                        HistoryXmlHandler();
                xmlReader.setContentHandler(myXMLHandler);
                // Parsing blocks on network I/O, so it runs here off the main thread; the handler
                // collects entries as the parse proceeds.
                xmlReader.parse(is);

                final List<HistoryEntry> entries
                        = myXMLHandler.entries;

                // A null or empty list is reported as what 0, so the handler only hides the
                // spinner.
                if (entries != null && !entries.isEmpty()) {
                    msg.what = 1;
                    msg.obj = entries;
                } else {
                    msg.what = 0;
                }
                msg.sendToTarget();
            } catch (Exception e) {
                msg.what = 0;
                msg.sendToTarget();
                Log.e(TAG, "DownloadXMLTask:" + e.toString());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads app and prefs, so they must be set before it runs.
        app = MyApp.instance;
        prefs = app.prefs;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The stripe counter restarts for each new view.
        rowIndex = 1;
        rootView = inflater.inflate(
                R.layout.fragment_history,
                container,
                false);
        this.container = container;

        // Create customised table layout
        table = rootView.findViewById(R.id.historyTable);
        refreshLayout = rootView.findViewById(R.id.historyRefreshlayout);
        progressBar = rootView.findViewById(R.id.progressBar);

        final int scale = getResources().getInteger(
                R.integer.BallScaleFactor_History);
        int ballCount = app.adjustCountForSize(scale);

        altRowColor = getResources().getColor(R.color.rowAltColor);
        textColor = getResources().getColor(R.color.textColor);
        redColor = getResources().getColor(R.color.redTextColor);

        // Ball side length is computed by app from the history scale factor.
        ballSize = app.getCellWidth(ballCount, true);
        fontSize = (int) (getResources().getDimension(R.dimen.BallFontSize));
        rowMargin = (int) (getResources().getDimension(R.dimen.rowMargin));
        refreshMessage = getString(R.string.msg_refreshdone);

        // Destroys a banner from an earlier view of this instance before creating its replacement.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);
        // The unit id comes from preferences, with AdMob_latest_ID as the default.
        String unitID = prefs.getString(getString(R.string.history_id),
                getString(R.string.AdMob_latest_ID));
        adView.setAdUnitId(unitID);

        adContainer = rootView.findViewById(R.id.ad_view_container);
        // Posted so the ad loader runs on the main thread after the container is attached.
        adContainer.post(new HistoryAdRunnable(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Interrupting asks a running fetch to stop; a message it has already queued can still
        // reach the handler, which then checks activity.
        if (loaderThread != null) {
            handler.removeCallbacks(loaderThread);

            if (loaderThread.isAlive()) {
                loaderThread.interrupt();
                loaderThread = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // With rootView null, the handler skips its refresh message once the view is gone.
            rootView = null;
        }
        if (table != null) {
            table.removeAllViews();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onDetach() {
        super.onDetach();
        // With activity null, the handler drops any result that still arrives.
        activity = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
