/*
 * Shows one downloaded chart image in a zoomable view, with a swipe-to-refresh layout, a progress
 * bar and a banner ad below it. newInstance puts the tab into the arguments, and onCreate reads it
 * back. onCreateView binds the views, measures the screen width and schedules the banner.
 * onActivityCreated then wires the refresh listener and starts the first loadChart. Picasso
 * fetches the image into a target held in a field, and the lifecycle callbacks pause, resume and
 * destroy the banner and release the image and any pending request.
 */
package app.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

public class ChartFragment extends Fragment {
    public static final String TAG = ChartFragment.class.getName();

    public String tab;

    public Activity activity;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Static, so every chart page shares it; loadChart sets it to true for a pull-to-refresh and
     * to false for the first load.
     */
    public static boolean loadingChart = false;
    public TouchImageView chartImage;

    public View rootView;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the callback alive
     * until the load ends; onDestroy also uses it to cancel the request.
     */
    public Target picassoTarget;
    public String refreshMessage;
    /**
     * Screen width set in onCreateView; a value of zero or less makes loadChart fit the image
     * instead of resizing it to a width.
     */
    public int imageWidth;
    public MyApp app;
    public SharedPreferences prefs;

    /**
     * The tab goes into the arguments bundle so that it survives recreation of the fragment;
     * onCreate reads it back into tab.
     */
    public static ChartFragment newInstance(String tab) {
        ChartFragment fragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Change the ProgressBar colour
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);

        refreshLayout.setOnRefreshListener(
                new ChartRefreshListener(this));

        // onCreateView has already run, so progressBar, imageWidth and the tab are set when this
        // first load starts; false marks it as not a refresh.
        loadChart(false);
    }

    public void loadChart(boolean isRefresh) {
        loadingChart = isRefresh;
        if (app.isOnline()) {
            // Only CN, TW and JA keep their own image, and any other code falls back to EN. For
            // example "ko" becomes "KO" and then "EN", while "ja" stays "JA".
            String appLang = app.getLanguageCode().toUpperCase();

            switch (appLang) {
                case "CN":
                case "TW":
                case "JA":
                    break;
                default:
                    appLang = "EN";
                    break;
            }

            // The file name joins the tab and the language, so tab "40" in Japanese asks for
            // chart40_JA.png.
            String url = "https://apps.example/android/miniloto/xml/chart" + tab + "_" + appLang + ".png";

            progressBar.setVisibility(ProgressBar.VISIBLE);

            // Load the image from URL
            picassoTarget = new BitmapLoadTarget(this);

            // A resize to the screen width with height 0 lets Picasso choose the height that keeps
            // the aspect ratio. The NO_CACHE and NO_STORE policies bypass the memory and disk
            // caches, so each call fetches a fresh image.
            if (imageWidth > 0)
                Picasso.get()
                        .load(url)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth, 0)
                        .into(picassoTarget);
            else
                Picasso.get()
                        .load(url)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .fit()
                        .into(picassoTarget);
        } else {

            // When offline, a dialog that closes only through its OK button reports the missing
            // connection instead; any exception from building or showing it is only logged.
            try {
                AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                adb.setTitle(R.string.error_title);
                adb.setMessage(getString(R.string.err_no_internet));
                adb.setIcon(R.drawable.ic_error_icon);
                adb.setCancelable(false);
                adb.setNegativeButton("OK", ChartDismissListener.INSTANCE);
                adb.create().show();
            } catch (Exception e) {
                Log.e(TAG, "Show Dialog: " + e.getMessage());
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
        // The application object and its preferences must be set here, before onCreateView reads
        // the screen width and the ad unit id from them.
        app = MyApp.instance;
        prefs = app.prefs;

        Bundle bundle = this.mArguments;
        if (bundle != null) {
            tab = this.mArguments.getString("tab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout = rootView.findViewById(R.id.historyRefreshlayout);
        chartImage = rootView.findViewById(R.id.imgStatChart);
        imageWidth = app.getScreenWidth();

        refreshMessage = getString(R.string.msg_refreshdone);

        // Create an ad.
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // A banner left from an earlier view gets destroy() before a new one replaces it.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);

        // A unit id stored under the charts key wins; without one, the default id string is used.
        String adUnitID = prefs.getString(getString(R.string.charts_id), getString(R.string.AdMob_latest_ID));
        adView.setAdUnitId(adUnitID);

        // Posting defers the banner setup until the container is attached and has been through a
        // layout pass.
        adContainer.post(new ChartBannerRefresh(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Destroy Ad View
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // Destroy BitMap
        if (chartImage != null) {
            // Clearing the drawable, the resource and the background drops the view's hold on the
            // chart bitmap.
            chartImage.setImageDrawable(null);
            chartImage.setImageResource(0);
            chartImage.setBackground(null);
        }

        if (picassoTarget != null){
            // The target's failure callback is invoked by hand with null arguments before
            // cancelRequest, so whatever the target does on failure also runs at teardown.
            picassoTarget.onBitmapFailed(null, null);
            Picasso.get().cancelRequest(picassoTarget);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbind the reference to rootView
        if (rootView != null) {
            // onDestroyView runs before onDestroy, so the banner is taken out of its container
            // here but destroyed only later, in onDestroy.
            rootView = null;
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        // Pairs with resume() in onResume, following the fragment lifecycle.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes after super, which reverses the order used by onPause.
            adView.resume();
        }
    }
}
