/*
 * Downloads odd/even draw statistics as XML on a worker thread, parses them into OddEvenDraw items
 * and draws them as a table. Each draw gets one row of marked balls (the odd count of odd balls,
 * then the even count of even balls) and four caption/value rows. The worker hands its result to a
 * main-thread Handler as a Message: what 1 carries the list, and what 0 means no data or an error.
 * loadData starts every load, and onActivityCreated also installs a refresh listener bound to this
 * fragment. A banner AdView is created with the view and paused, resumed and destroyed along with
 * the fragment.
 */
package app.analysis;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analysis.data.OddEvenDraw;
import app.analysis.data.OddEvenDrawParser;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class OddEvenFragment extends Fragment {
    public static final String TAG = OddEvenFragment.class.getName();
    public SwipeRefreshLayout refreshLayout;
    public Activity activity;
    /**
     * Pixel sizes and colors read from resources in onCreateView. A negative ballFontSize makes
     * makeBallDrawable derive the text size from the bitmap.
     */
    public int ballSize, rowMargin, textColor, backgroundColor, ballFontSize, curBallColor;
    public LotteryBallTable ballImages;
    public static String refreshDoneMessage;
    /**
     * Static, so this flag and the message are shared by every instance; the latest loadData call
     * decides whether the next rendered result shows the message.
     */
    public static boolean showRefreshDone = false;
    public TableLayout oddEvenTable;
    public View rootView;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public ViewGroup container;
    public MyApp app;
    /**
     * Only the most recently started download is kept here.
     */
    public Thread loadThread;
    public LayoutInflater inflater;
    public AdView adView;
    public FrameLayout adContainer;
    // what == 1: parsed draws in obj, what == 0: nothing could be loaded
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every view change below happens on the UI thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setVisibility(View.INVISIBLE);
                    // With no list, or once the fragment is detached, the progress bar is still
                    // hidden but no rows are built.
                    if (msg.obj != null && activity != null) {
                        List<OddEvenDraw> draws = (List<OddEvenDraw>) msg.obj;
                        // Each result replaces the rows, also when two loads overlap.
                        oddEvenTable.removeAllViews();
                        for (OddEvenDraw draw : draws) {
                            // A lastOccur of "0" marks the current draw, whose ball row is
                            // highlighted with curBallColor.
                            boolean curBall = draw.lastOccur.equals("0");
                            TableLayout tl = oddEvenTable;
                            String counts = draw.oddEven;
                            TableRow tr = new TableRow(activity);
                            // "<odd count>|<even count>"
                            String[] values = counts.split("\\|", 2);
                            // For example, "3|2" gives 3 odd balls and then 2 even balls in one
                            // row. A count of 0 adds no balls for that side. Input without a '|'
                            // leaves values with one element, so values[1] throws.
                            if (Integer.parseInt(values[0]) > 0) {
                                for (int i = 0; i < Integer.parseInt(values[0]); i++) {
                                    TableRow.LayoutParams lp = new TableRow.LayoutParams(ballSize, ballSize);
                                    lp.gravity = Gravity.CENTER;
                                    lp.setMargins(0, rowMargin, 0, rowMargin);

                                    ImageView checkBox = new ImageView(activity);
                                    // Odd balls use the ball image looked up with key "01", even
                                    // balls the one with key "28", and each is overlaid with its
                                    // short label.
                                    checkBox.setImageDrawable(makeBallDrawable(
                                            ballImages.findBallDrawable("OE", "01"),
                                            getString(R.string.oddShortForm)));
                                    checkBox.setLayoutParams(lp);
                                    tr.addView(checkBox);
                                }
                            }

                            if (Integer.parseInt(values[1]) > 0) {
                                for (int i = 0; i < Integer.parseInt(values[1]); i++) {
                                    TableRow.LayoutParams lp = new TableRow.LayoutParams(ballSize, ballSize);
                                    lp.gravity = Gravity.CENTER;
                                    lp.setMargins(0, rowMargin, 0, rowMargin);

                                    ImageView checkBox = new ImageView(activity);
                                    checkBox.setImageDrawable(makeBallDrawable(
                                            ballImages.findBallDrawable("OE", "28"),
                                            getString(R.string.evenShortForm)));
                                    checkBox.setLayoutParams(lp);
                                    tr.addView(checkBox);
                                }
                            }

                            if (curBall) {
                                tr.setBackgroundColor(curBallColor);
                            } else {
                                tr.setBackgroundColor(getResources().getColor(R.color.AnalysisGrey));
                            }

                            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0);
                            lp.setMargins(1, rowMargin, 5, rowMargin);
                            tr.setLayoutParams(lp);
                            tl.addView(tr);

                            // Four caption/value rows follow each ball row. addStatRow renders a
                            // value of "-1" as the never-drawn text.
                            addStatRow(oddEvenTable, getString(R.string.lblOddEvenDrawProp), draw.proportion);
                            addStatRow(oddEvenTable, getString(R.string.lblOddEvenDrawFreq), draw.frequency);
                            addStatRow(oddEvenTable, getString(R.string.lblOddEvenDrawActualFreq), draw.actualFreq);
                            addStatRow(oddEvenTable, getString(R.string.lblOddEvenLastOccur), draw.lastOccur);
                        }
                        // Shown once, after every draw has been rendered, and only for loads
                        // started with showRefresh true.
                        if (showRefreshDone) {
                            showMessage(refreshDoneMessage);
                        }
                    }
                    break;
                case 0:
                    // The worker sends 0 both for an empty result and for any exception.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (activity != null) showMessage(getString(R.string.msg_no_data_found));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MULTIPLY tints the indeterminate spinner with the progress color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources()
                .getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
        refreshLayout.setOnRefreshListener(new OddEvenRefreshListener(this));
        // The first load runs without the refresh-done message.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyApp.instance must already be set when this fragment is created, since the preferences
        // come from it.
        this.app = MyApp.instance;
        this.prefs = this.app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_analysis_oddeven, container, false);
        this.container = container;
        this.refreshLayout = rootView.findViewById(R.id.Refreshlayout);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.oddEvenTable = rootView.findViewById(R.id.oddevenTable);
        int ballScale = getResources().getInteger(R.integer.BallScaleFactor_OddEven);
        // The scale factor is first adjusted by the app for the screen size, then turned into a
        // cell width in pixels used as the ball's width and height.
        ballScale = app.adjustCountForSize(ballScale);
        ballSize = this.app.getCellWidth(ballScale, true);
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
        refreshDoneMessage = getString(R.string.msg_refreshdone);
        textColor = getResources().getColor(R.color.textColor);
        curBallColor = getResources().getColor(R.color.curBallColor);
        backgroundColor = getResources().getColor(R.color.backgroundColor);
        ballImages = LotteryBallTable.getInstance();
        this.inflater = getLayoutInflater();

        // adView survives onDestroyView, so when the view is recreated the previous AdView is
        // destroyed before a new one replaces it.
        if (this.adView != null) {
            this.adView.destroy();
        }
        adContainer = rootView.findViewById(R.id.ad_view_container);
        adView = new AdView(activity);
        String adUnitID = prefs.getString(getString(R.string.analysis_id),
                getString(R.string.AdMob_latest_ID));
        adView.setAdUnitId(adUnitID);
        // Posted to the container's queue, so the banner refresh runs later and not during
        // onCreateView.
        adContainer.post(new OddEvenBannerRefresh(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) this.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) this.adView.resume();
    }

    @Override
    public void onDestroyView() {
        // Once rootView is null, showMessage drops any late messages.
        if (this.rootView != null) this.rootView = null;
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        if (this.loadThread != null) {
            this.handler.removeCallbacks(this.loadThread);
            if (this.loadThread.isAlive()) {
                // A download still running is interrupted. The handler checks activity before
                // building rows, so a result that still arrives after detach adds none.
                this.loadThread.interrupt();
                this.loadThread = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * Adds one row to the table: the caption label spans 3 columns and the value label spans 2. A
     * value of "-1" is shown as the never-drawn text.
     */
    public final void addStatRow(TableLayout table, String caption, String value) {
        TableRow tr = new TableRow(activity);
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        TextView captionTextView = createLabel(caption, 3);

        TextView valueTextView;
        if (value.equals("-1")) {
            valueTextView = createLabel(getString(R.string.OddEvenNeverDraw), 2);
        } else {
            valueTextView = createLabel(value, 2);
        }

        tr.addView(captionTextView);
        tr.addView(valueTextView);
        tr.setLayoutParams(lp);
        table.addView(tr);
    }

    @SuppressLint("InflateParams")
    public final TextView createLabel(String text, int span) {
        TextView label = (TextView) inflater.inflate(R.layout.label_small, container, false);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(textColor);
        label.setTypeface(Typeface.DEFAULT);
        label.setBackgroundColor(backgroundColor);

        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        lp.setMargins(1, rowMargin, 1, rowMargin);
        if (span > 0) {
            lp.span = span;
        }
        label.setLayoutParams(lp);
        return label;
    }

    /**
     * When offline, this shows a non-cancelable error dialog with an OK button and swallows any
     * exception from building or showing it. When online, it clears the table, shows progress and
     * starts a new download thread without stopping an earlier one.
     */
    public void loadData(boolean showRefresh) {
        showRefreshDone = showRefresh;
        if (!this.app.isOnline()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error_title);
                builder.setMessage(getString(R.string.err_no_internet));
                builder.setIcon(R.drawable.ic_error_icon);
                builder.setCancelable(false);
                builder.setNegativeButton(
                        "OK",
                        OddEvenDismissListener.INSTANCE);

                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ignored) {
            }
        } else {
            if (this.oddEvenTable != null) this.oddEvenTable.removeAllViews();
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadThread = new Thread(new XmlDownloadTask("https://apps.miniloto.example/android/miniloto/xml/oddeven_100.xml"));
            this.loadThread.start();
        }
    }

    public void showMessage(String msg) {
        // Does nothing once the fragment is detached or its view is destroyed.
        if (this.activity == null || this.rootView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public BitmapDrawable makeBallDrawable(int drawable, String text) {
        // The decoded resource is copied into a mutable ARGB_8888 bitmap because a Canvas can draw
        // only into a mutable bitmap.
        Bitmap ball = BitmapFactory.decodeResource(getResources(), drawable).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0);
        Canvas c = new Canvas(ball);
        int w = ball.getWidth();
        int h = ball.getHeight();
        // A negative ballFontSize sets the text size to half the smaller side; for an 80x80 ball
        // that is 40.
        paint.setTextSize(ballFontSize < 0 ? (Math.min(w, h) / 2) : ballFontSize);
        // The baseline h/2 - (descent + ascent)/2 centers the text vertically. For example, with
        // ascent -30 and descent 8 it is h/2 + 11, then shifted 1 px down, while x is shifted 1 px
        // left.
        c.drawText(text, (float) w / 2 - 1,
                (float) h / 2 - ((paint.descent() + paint.ascent()) / 2) + 1,
                paint);
        return new BitmapDrawable(getResources(), ball);
    }

    /**
     * Runs on the worker thread. It streams the XML through a SAX parser into an OddEvenDrawParser
     * and reports the result to the fragment's main-thread handler.
     */
    public class XmlDownloadTask implements Runnable {
        private final String URL;

        @SuppressWarnings("SameParameterValue")
        public XmlDownloadTask(String url) {
            this.URL = url;
        }

        @Override
        public void run() {
            List<OddEvenDraw> res;
            // Obtained before the try block, so both the success path and the failure path send
            // this one message exactly once.
            Message msg = handler.obtainMessage();
            try {
                URL url = new URL(this.URL);
                InputSource is;
                is = new InputSource(FirebasePerfUrlConnection.openStream(url));
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader reader = sp.getXMLReader();
                OddEvenDrawParser xmlHandler = new OddEvenDrawParser();
                reader.setContentHandler(xmlHandler);
                reader.parse(is);
                res = xmlHandler.list;
                // Sends what 1 only for a non-empty list; a null or empty list is reported as what
                // 0, the same as a failure.
                if (res != null && !res.isEmpty()) {
                    msg.what = 1;
                    msg.obj = res;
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
}
