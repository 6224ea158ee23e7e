/*
 * Shows the latest draw: a background thread downloads an XML feed, parses it with a SAX handler
 * into DrawRecord objects and posts the list to uiHandler, which rebuilds the draw labels, the
 * prize table and a row of numbered ball images on the main thread. The lifecycle fills the shared
 * fields in order: onCreate takes the app singleton and prefs, onAttach the activity, onCreateView
 * the inflater, container, sizes, messages and views plus the banner and optional native ad, and
 * onActivityCreated wires swipe-to-refresh and starts the first fetch. onDestroyView and onDetach
 * null rootView and activity again, and the handler and showMessage check them before touching the
 * UI.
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
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.analysis.model.DrawRecord;
import app.analysis.model.DrawXmlHandler;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Fragment class to load latest draw.
 */

public class LatestFragment extends Fragment {

    /**
     * Receives the single result message of each XmlDownloadTask run: what 1 carries a non-empty
     * List<DrawRecord> in obj, what 0 means an empty result or a failed download or parse.
     */
    public final Handler  uiHandler = new Handler(Looper.getMainLooper()) // runs on UI thread
    {
        public void handleMessage(Message msg)
        {
            // Hidden before the switch, so the spinner stops on success, on failure and on any
            // other message code.
            progressBar.setVisibility(View.INVISIBLE);

            switch (msg.what) {
                case 1:
                    List<DrawRecord> records = (List<DrawRecord>) msg.obj;
                    // A download can finish after the view was destroyed or the fragment detached;
                    // then the records are dropped without touching any view.
                    if (records != null && activity != null && rootView != null) {
                        if(!records.isEmpty()) {

                            // Every record writes into the same labels and tables, so with several
                            // records the last one stays on screen, and the refresh message is
                            // shown once per record.
                            for (DrawRecord r : records) {

                                TextView label = rootView.findViewById(R.id.tvDraw);
                                label.setText(String.format(getString(R.string.tvDrawNo), r.draw));
                                label = rootView.findViewById(R.id.tvDrawDate);
                                label.setText(r.date);
                                label = rootView.findViewById(R.id.tvBallSet);
                                label.setText(String.format(getString(R.string.tvDrawBallSet), r.ballSet));

                                TableLayout prizeTable = rootView.findViewById(R.id.prizeTable);

                                if (prizeTable != null) {

                                    final int bgColor = getResources().getColor(R.color.backgroundColor),
                                            altColor = getResources().getColor(R.color.rowAltColor);

                                    // Clearing first makes each refresh replace the header and
                                    // rows instead of appending below the previous ones.
                                    prizeTable.removeAllViews();

                                    final String prizeGroup   = getString(R.string.prizeGroup),
                                                 shareAmount  = getString(R.string.shareAmount),
                                                 noOfShares   = getString(R.string.noOfWinningShares);

                                    // Normal header
                                    final int headerColor = getResources().getColor(R.color.latestPrizeHeaderColor);

                                    // The header and every data row use label weights 0.3, 0.35
                                    // and 0.35, which add up to 1, so the three columns line up
                                    // across rows.
                                    TableRow normalHeader = new TableRow(activity);
                                    TableLayout.LayoutParams hParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                    normalHeader.setBackgroundColor(headerColor);
                                    normalHeader.setLayoutParams(hParams);
                                    normalHeader.addView(createLabel(prizeGroup, 0.3f, Typeface.DEFAULT_BOLD));
                                    normalHeader.addView(createLabel(shareAmount, 0.35f, Typeface.DEFAULT_BOLD));
                                    normalHeader.addView(createLabel(noOfShares, 0.35f, Typeface.DEFAULT_BOLD));
                                    // Add to table
                                    prizeTable.addView(normalHeader);

                                    // status "0": prize details are not yet available
                                    if (r.status.equals("0")) {
                                        // Only the second row carries text here: mode1 true gives
                                        // it one bold label of weight 0.7 spanning both value
                                        // columns. Row backgrounds alternate bgColor and altColor
                                        // in both branches.
                                        addPrizeRow(getString(R.string.firstPrize), "", "", prizeTable, bgColor, false);
                                        addPrizeRow(getString(R.string.secondPrize), getString(R.string.msg_notyetavailable), "", prizeTable, altColor, true);
                                        addPrizeRow(getString(R.string.thirdPrize), "", "", prizeTable, bgColor, false);
                                        addPrizeRow(getString(R.string.fourthPrize), "", "", prizeTable, altColor, false);
                                    } else {
                                        addPrizeRow(getString(R.string.firstPrize), r.firstPrizeAmount, r.firstPrizeShares, prizeTable, bgColor, false);
                                        addPrizeRow(getString(R.string.secondPrize), r.secondPrizeAmount, r.secondPrizeShares, prizeTable, altColor, false);
                                        addPrizeRow(getString(R.string.thirdPrize), r.thirdPrizeAmount, r.thirdPrizeShares, prizeTable, bgColor, false);
                                        addPrizeRow(getString(R.string.fourthPrize), r.fourthPrizeAmount, r.fourthPrizeShares, prizeTable, altColor, false);
                                    }
                                }

                                // Finished prizeTable update
                                // update ball display result table
                                LotteryBallTable t = new LotteryBallTable();
                                // initBallDrawables is called before any findBallDrawable lookup
                                // on the same table.
                                t.initBallDrawables();

                                TableLayout balltable = rootView.findViewById(R.id.tlBallResult);
                                // Cleared for the same reason as prizeTable, so a refresh shows
                                // one ball row.
                                balltable.removeAllViews();

                                TableRow ballRow = new TableRow(activity);
                                TableRow.LayoutParams brParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                brParams.gravity = Gravity.CENTER_HORIZONTAL;
                                ballRow.setLayoutParams(brParams);

                                final float bfont = getResources().getDimension(R.dimen.BallFontSize);

                                final String ballSet = r.ballSet;
                                // ball drawable ids
                                int b1, b2, b3, b4, b5, b6;

                                // The image for each ball is picked from the draw's ball set and
                                // the number; the five main numbers come first, then a "+" label,
                                // then the bonus number.
                                b1 = t.findBallDrawable(ballSet, r.no1);
                                addBallView(ballRow, r.no1, b1);
                                b2 = t.findBallDrawable(ballSet, r.no2);
                                addBallView(ballRow, r.no2, b2);
                                b3 = t.findBallDrawable(ballSet, r.no3);
                                addBallView(ballRow, r.no3, b3);
                                b4 = t.findBallDrawable(ballSet, r.no4);
                                addBallView(ballRow, r.no4, b4);
                                b5 = t.findBallDrawable(ballSet, r.no5);
                                addBallView(ballRow, r.no5, b5);

                                // plus sign before the bonus ball
                                TextView plus = (TextView) inflater.inflate(R.layout.label_medium, container, false);
                                plus.setText("+");
                                plus.setTypeface(Typeface.DEFAULT_BOLD);
                                plus.setGravity(Gravity.CENTER);
                                plus.setTextColor(getResources().getColor(R.color.redTextColor));
                                // Wrap width with parent height lets the plus sign stretch to the
                                // height of the ball images and stay centred between them.
                                TableRow.LayoutParams vparam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                                vparam.gravity = Gravity.CENTER_HORIZONTAL;
                                plus.setLayoutParams(vparam);
                                ballRow.addView(plus);

                                b6 = t.findBallDrawable(ballSet, r.bonusNo);
                                addBallView(ballRow, r.bonusNo, b6);

                                balltable.addView(ballRow);

                                // The flag comes from the latest fetchLatest call; the first load
                                // from onActivityCreated passes false, so no message appears when
                                // the screen opens.
                                if (showRefreshMsg) { // show refresh msg
                                    showMessage(refreshDoneMsg);
                                }
                            }

                            // for each end

                        }
                    }
                    break;
                case 0:
                    if (activity != null) {
                        showMessage(noDataMsg);
                    }
                    break;
                default:
                    // Codes other than 0 and 1 fall back to the default Handler behaviour.
                    super.handleMessage(msg);
            }

        }
    };

    /**
     * The most recently started download thread; each fetch replaces it, and onDestroy interrupts
     * it if still alive.
     */
    public Thread loadThread;
    public SwipeRefreshLayout refreshLayout;
    public FrameLayout adContainer, nativeAdContainer;
    public SharedPreferences prefs;

    public static final String TAG = LatestFragment.class.getName();
    public String refreshDoneMsg, noDataMsg;
    public boolean showRefreshMsg = false;

    public LayoutInflater inflater;
    public ViewGroup container;
    public MyApp app;
    public ProgressBar progressBar;

    public com.google.android.gms.ads.nativead.NativeAd nativeAd;

    public AdView adView;
    public View rootView;
    /**
     * ballSize is the pixel width and height of each ball view; a negative ballTextSize makes
     * addBallView size the number text from the bitmap instead.
     */
    public int ballSize, ballTextSize, textColor, rowMargin;
    public Activity activity;

    /**
     * Runs off the main thread and always ends by sending exactly one message to uiHandler.
     */
    public class XmlDownloadTask implements Runnable {

        public XmlDownloadTask(String Url) {
        }

        @Override
        public void run()
        {

            // Obtained before the try block so the catch path can send the same message with code
            // 0.
            Message msg = uiHandler.obtainMessage();

            try {

                // The stream is opened through the performance-monitoring wrapper, which records
                // metrics for this request.
                InputSource xmlstream = new InputSource(FirebasePerfUrlConnection.openStream(new URL("https://apps.example/android/miniloto/xml/latest.xml")));

                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xmlreader = saxParser.getXMLReader();
                DrawXmlHandler handler = new DrawXmlHandler();
                xmlreader.setContentHandler(handler);
                xmlreader.parse(xmlstream);

                // Read only after parse returns, when the handler has seen the whole document.
                List<DrawRecord> result = handler.records;

                // A null or empty list is reported as code 0, so the UI handler only ever receives
                // non-empty lists with code 1.
                if (result != null && !result.isEmpty()) {
                    msg.what = 1;
                    msg.obj = result;
                } else {
                    msg.what = 0;
                }
                msg.sendToTarget();

            } catch (Exception e) {
                // Network, parser and handler exceptions all end here: the UI gets the no-data
                // message and the error is logged.
                msg.what = 0;
                msg.sendToTarget();
                Log.e(TAG, "DownloadXMLTask:" + e.toString());
            }
        }
    }

    /**
     * Inflates a label from label_medium using the inflater and container saved in onCreateView,
     * so it must not run before onCreateView. The text is parsed as HTML, so markup in resource
     * strings is rendered and plain text passes through. Width 0 with a weight lets the TableRow
     * share the row width by weight, and rowMargin pads the label above and below.
     */
    public final TextView createLabel(@NonNull String t, final float weight, @NonNull final Typeface f)
    {

        TextView label = (TextView)inflater.inflate(R.layout.label_medium, container, false);

        // API 24 and up take the flags overload; older versions only have the single-argument
        // form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            label.setText(Html.fromHtml(t, Html.FROM_HTML_MODE_COMPACT));
        else
            label.setText(Html.fromHtml(t));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(textColor);
        label.setTypeface(f);

        TableRow.LayoutParams param = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
        param.setMargins(0, rowMargin, 0, rowMargin);
        label.setLayoutParams(param);

        return label;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
        refreshLayout.setOnRefreshListener(new LatestRefreshListener(this));
        // MULTIPLY blends the progressBarColor resource into the spinner drawable to tint it.
        progressBar.getIndeterminateDrawable().setColorFilter(  getResources().getColor(R.color.progressBarColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        String ver = app.getAppVersionName();
        ((TextView)rootView.findViewById(R.id.tvNotices)).setText(
                String.format(getString(R.string.msg_disclaimer), ver));
        // First load after the views exist; false keeps the refresh message hidden.
        fetchLatest(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
    }

    /**
     * activity is cleared again in onDetach(). The handler and showMessage do nothing while it is null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Stores the flag for the UI handler, then either starts a fresh download thread when the app
     * reports being online, or shows a non-cancelable error dialog. Each call while online starts
     * a new thread and overwrites loadThread.
     */
    public void fetchLatest(boolean showRefreshMsg) {
        this.showRefreshMsg = showRefreshMsg;
        if(app.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            loadThread = new Thread(new LatestFragment.XmlDownloadTask("https://apps.example/android/miniloto/xml/latest.xml"));
            loadThread.start();
        }else {
            // Any exception while building or showing the dialog, such as when the fragment is no
            // longer in use, is swallowed.
            try {
                // error dialog
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error_title);
                builder.setMessage(getString(R.string.err_no_internet));
                builder.setIcon(R.drawable.ic_error_icon);
                builder.setCancelable(false);
                // add a button
                builder.setNegativeButton(
                        "OK"
                        , LatestDismissListener.INSTANCE);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }catch(Exception e)
            {
                // means fragment is not in use
                // ignore
            }
        }
    }

    /**
     * With mode1 false the amount and count get weights 0.35 each, matching the header; with mode1
     * true the amount is one bold label of weight 0.7 and nos is ignored, as for the
     * not-yet-available second prize row.
     */
    public final void addPrizeRow(String prizename, String prizeamt, String nos, TableLayout table, int bgcolor, boolean mode1)
    {

        // Data row
        TableRow prizeRow = new TableRow(activity);
        TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        prizeRow.setBackgroundColor(bgcolor);
        prizeRow.setLayoutParams(trParams);

        prizeRow.addView(createLabel(prizename, 0.3f, Typeface.DEFAULT));

        if(!mode1) {
            prizeRow.addView(createLabel(prizeamt, 0.35f, Typeface.DEFAULT));
            prizeRow.addView(createLabel(nos, 0.35f, Typeface.DEFAULT));
        }else prizeRow.addView(createLabel(prizeamt, 0.7f, Typeface.DEFAULT_BOLD));

        // Add to table
        table.addView(prizeRow);
    }

    /**
     * Draws the number onto a copy of the ball bitmap and adds it to the row as a ballSize by
     * ballSize image.
     */
    public final void addBallView(TableRow br, String ballno, int drawableid)
    {
        TableRow.LayoutParams xParams = new TableRow.LayoutParams(ballSize, ballSize);
        xParams.gravity = Gravity.CENTER;
        Bitmap ball = BitmapFactory.decodeResource(getResources(), drawableid);
        // The copy is mutable in ARGB_8888, which the Canvas below needs in order to draw into it.
        ball = ball.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2.0f);
        int textsize;
        int w = ball.getWidth(),
                h = ball.getHeight();
        // Example: ballTextSize -1 with an 80 by 80 bitmap gives text size 40; onCreateView sets
        // it from the BallFontSize dimension.
        if (ballTextSize < 0) { textsize = (int)(Math.min(w, h) / 2); }
        else textsize = ballTextSize;

        paint.setTextSize(textsize);
        Canvas c = new Canvas(ball);

        // Draw text vertically and horizontally centred
        float x = (w / 2.0f - 1.0f), y = (h / 2.0f);
        // ascent is negative, so the sum centres the glyphs: ascent -30 and descent 8 give -22,
        // moving the baseline 11 pixels below the centre, plus the 1-pixel nudge.
        float desma = paint.descent() + paint.ascent();
        c.drawText(ballno, x, y - desma / 2 + 1, paint);

        Drawable ballDrawable = new BitmapDrawable(getResources(), ball);
        ImageView iv = new ImageView(activity);
        iv.setAdjustViewBounds(true);
        iv.setLayoutParams(xParams);
        iv.setImageDrawable(ballDrawable);
        br.addView(iv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater and container are kept because createLabel and the plus label inflate
        // further views with them later.
        rootView = inflater.inflate(R.layout.fragment_latest, container, false);
        this.container = container;
        this.inflater = inflater;
        // Ball size is the cell width app.getCellWidth returns for the BallScaleFactor_Latest
        // integer after app.adjustCountForSize.
        final int scaleFactor = getResources().getInteger(R.integer.BallScaleFactor_Latest), adjustedFactor = app.adjustCountForSize(scaleFactor);
        ballSize = app.getCellWidth(adjustedFactor, true);
        ballTextSize = (int)getResources().getDimension(R.dimen.BallFontSize);
        refreshDoneMsg = getString(R.string.msg_refreshdone);
        noDataMsg = getString(R.string.msg_no_data_found);
        textColor = getResources().getColor(R.color.textColor);
        rowMargin = (int)getResources().getDimension(R.dimen.midRowMargin);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.Refreshlayout);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        SharedPreferences prefs = app.prefs;

        // If there's an old AdView, we destroy it to save resources
        if (adView != null) {
            // The adView field outlives the view, so a re-created view would otherwise leave the
            // previous AdView undestroyed.
            adView.destroy();
        }

        // Prepare the state for AdView
        adView = new AdView(activity);

        String id;
        // The preference stored under the latest_id key overrides the AdMob_latest_ID resource as
        // ad unit id.
        id = this.prefs.getString(getString(R.string.latest_id), getString(R.string.AdMob_latest_ID));

        adView.setAdUnitId(id);

        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        // Posted so LatestAdRunnable runs on the main thread after the container is in the view
        // hierarchy.
        adContainer.post(new LatestAdRunnable(this));

        // The native ad is only requested when the "latest" preference is true; it defaults to
        // false.
        boolean fetchNativeAd = prefs.getBoolean("latest", false);

        if(fetchNativeAd == true){
            // Android native ad here
            nativeAdContainer = (FrameLayout) rootView.findViewById(R.id.nativeAd_view_container);
            nativeAdContainer.post(new NativeAdLoaderRunnable(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacks(loadThread);
        // Interrupts a download still in progress; a message it sends anyway finds rootView null
        // and is ignored apart from hiding the spinner.
        if(loadThread != null && loadThread.isAlive()){
            loadThread.interrupt();
            loadThread = null;
        }

        if(adView != null){
            adView.destroy();
            // Nulled so that onResume(), onPause() and the next onCreateView skip it.
            adView = null;
        }

        if(nativeAd != null){
            nativeAd.destroy();
        }

        mCalled = true;
    }

    @Override
    public void onDestroyView()
    {
        // With rootView null, the UI handler and showMessage skip their work until onCreateView
        // runs again.
        if(rootView != null) rootView = null;
        if(adContainer != null){
            adContainer.removeAllViews();
            adContainer = null;
        }
        mCalled = true;
    }

    @Override
    public void onDetach() {
        mCalled = true;
        activity = null;
    }

    @Override
    public void onResume(){
        mCalled = true;
        // Banner ad work is resumed and paused with the fragment, and skipped once onDestroy has
        // cleared adView.
        if(adView != null) adView.resume();
    }

    @Override
    public void onPause()
    {
        mCalled = true;
        if(adView != null) adView.pause();
    }

    /**
     * On API 30 and above a Snackbar is anchored to rootView; below that a Toast is used. Nothing
     * is shown while activity or rootView is null.
     */
    public void showMessage(@NonNull final String message) {
        if (activity == null || rootView == null) return;
        if (Build.VERSION.SDK_INT >= 30)
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
