/*
 * Shows a random draw of five distinct numbers from 1 to 31, plus a distinct bonus number, as six
 * ball images, and can spin the balls as looping animations. onCreateView stores the views and
 * sizes. onActivityCreated then paints 31 numbered ball bitmaps into ballDrawables, where index
 * n-1 holds number n. The toggle button starts the animations through toggleAnimation; releasing
 * it stops them and shows a new draw, and a swipe-to-refresh runs resetBalls for the same result.
 * A banner ad is always set up, and a native ad only when the "draw" preference is true.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.gallatia.miniloto.MyApp;
import net.gallatia.miniloto.R;

/**
 * A fragment that draws random lottery numbers.
 *
 */
@SuppressWarnings("WeakerAccess")
public class DrawFragment extends Fragment {

    /**
     * Set in onAttach and nulled in onDetach; onCreateView and toggleAnimation both read it, so
     * they rely on the fragment being attached.
     */
    @SuppressWarnings("ConstantConditions")
    public Activity activity = null;
    public MyApp app;
    public SharedPreferences prefs;

    // Animation drawables
    public final ArrayList<ImageView> ballViews = new ArrayList<>();
    /**
     * Index n-1 holds the ball for number n, so it must hold all 31 entries before toggleAnimation
     * or createBallAnimation index into it.
     */
    public final ArrayList<BitmapDrawable> ballDrawables = new ArrayList<>();
    /**
     * Filled by collectBallViews with one looping animation per ball view, six per call, and
     * emptied by the unchecked branch of toggleAnimation; ballViews grows and shrinks in step with
     * it.
     */
    public final ArrayList<AnimationDrawable> animations = new ArrayList<>();

    public SwipeRefreshLayout refreshLayout;
    public AdView adView;
    /**
     * Side length in pixels of each ball cell, taken from app in onCreateView; toggleAnimation
     * uses it for both width and height.
     */
    public int ballSize;
    /**
     * A negative value makes onActivityCreated size the digits to half the bitmap's shorter side
     * instead.
     */
    public int fontSize;
    public FrameLayout adContainer;
    public FrameLayout nativeAdContainer;
    public NativeAd nativeAd;
    public View rootView;
    public ViewGroup container;

    // Empty constructor required for fragment subclasses
    public DrawFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A refresh always ends with a fresh static draw, and the spinner is hidden straight
        // after, since resetBalls runs synchronously on the main thread.
        refreshLayout.setOnRefreshListener(() -> {
            resetBalls();
            refreshLayout.setRefreshing(false);
        });

        // Create ball bitmaps
        if (!ballDrawables.isEmpty()) {
            // Clearing first keeps indexes 0 to 30 matching numbers 1 to 31 when this method runs
            // again on the same instance.
            ballDrawables.clear();
        }
        LotteryBallTable lbt = LotteryBallTable.getInstance();
        for (int i = 1; i <= 31; i++) {
            String num = ("00" + i);
            // Cuts the padded string down to two characters: for i = 7, "007" minus one leading
            // character gives "07"; for i = 23, "0023" minus two gives "23".
            String digits = num.substring(Integer.toString(i).length());
            final int res_id = lbt.findBallDrawable("A", digits);

            // A decoded resource bitmap is immutable, so it is copied as a mutable ARGB_8888
            // bitmap before the Canvas draws on it.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    res_id).copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(1);

            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            // Example: with a negative fontSize and a 120 by 100 bitmap, the text size is min(120,
            // 100) / 2 = 50 pixels.
            paint.setTextSize((fontSize < 0) ? ((Math.min(bmpWidth, bmpHeight) / 2)) : fontSize);

            // The number is drawn into the copied bitmap itself, so it becomes part of the image
            // the BitmapDrawable wraps; the -1 and +1 shift the text one pixel left and down from
            // exact centre.
            Canvas canvas = new Canvas(bitmap);
            // Centre the number vertically using the font metrics
            canvas.drawText(digits, (bmpWidth / 2.0f) - 1,
                    (bmpHeight / 2.0f) - ((paint.ascent() + paint.descent()) / 2.0f) + 1, paint);
            ballDrawables.add(new BitmapDrawable(getResources(), bitmap));
        }

        ToggleButton btnToggleAnim = (ToggleButton) rootView.findViewById(R.id.btnToggle);
        // The button is unchecked before its listener is attached, so this does not fire
        // toggleAnimation; the first draw comes from resetBalls below.
        btnToggleAnim.setChecked(false);

        // Initialise
        btnToggleAnim.setOnCheckedChangeListener((buttonView, isChecked) ->
                toggleAnimation(isChecked, animations));
        // Needs ballDrawables built above and rootView from onCreateView, which runs before this
        // callback.
        resetBalls();
    }

    // Toggle animation
    public final void toggleAnimation(boolean isChecked, ArrayList<AnimationDrawable> animations) {
        // Checked builds fresh looping animations on the six ball views and starts them. Unchecked
        // stops them, clears every ball's image and background, drops both lists, and shows a new draw.
        if (isChecked) {
            // The lists are empty here after resetBalls or an earlier unchecked toggle, so each of
            // the six balls gets exactly one animation.
            collectBallViews(animations);
            for (AnimationDrawable anim : animations) {
                anim.start();
            }
        } else {
            // Stop animation and show result
            for (AnimationDrawable a : animations) {
                a.stop();
            }

            // Wiping both the image and the background removes the animation frames, so only the
            // drawn number shows afterwards.
            for (ImageView us : ballViews) {
                us.setImageDrawable(null);
                us.setImageResource(0);
                us.setBackground(null);
            }
            animations.clear();
            ballViews.clear();

            // Draw five distinct random numbers
            Random rNum = new Random();
            int r;
            ArrayList<Integer> nums = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // Redraws until the value is not yet among the picks, which keeps the five
                // distinct; with at most five of 31 taken, each try succeeds with probability at
                // least 26/31.
                do {
                    r = rNum.nextInt(31) + 1;
                } while (nums.contains(r));
                nums.add(r);
            }
            // Only the five main numbers are sorted; the bonus is appended afterwards and so stays
            // in sixth place, for example [3, 9, 14, 22, 30] followed by bonus 17.
            Collections.sort(nums);

            // Bonus number
            do {
                r = rNum.nextInt(31) + 1;
            } while (nums.contains(r));
            nums.add(r);

            // Re-populate UI
            int pad = (int) getResources().getDimension(R.dimen.BallSpacing);
            // One shared params object gives every ball a ballSize square with BallSpacing margins
            // on its left and right.
            TableRow.LayoutParams cellParams = new TableRow.LayoutParams(ballSize, ballSize);
            cellParams.setMargins(pad, 0, pad, 0);

            int idx = 0;
            int resId;
            ImageView ball;
            for (Integer num : nums) {
                // Looks up imDrawBall1 through imDrawBall6 by name in draw order; nums always
                // holds six entries, one per view.
                resId = getResources().getIdentifier("imDrawBall" + (++idx), "id", activity.getPackageName());
                ball = rootView.findViewById(resId);
                // num is in 1..31, so num - 1 is a valid index into the 31 drawables.
                ball.setImageDrawable(ballDrawables.get(num - 1));
                ball.setAdjustViewBounds(true);
                ball.setLayoutParams(cellParams);
            }
        }
    }

    /**
     * Each call appends six animations and six views; calling it twice without clearing doubles
     * both lists.
     */
    public final void collectBallViews(ArrayList<AnimationDrawable> animations) {
        animations.add(createBallAnimation(R.id.imDrawBall1));
        animations.add(createBallAnimation(R.id.imDrawBall2));
        animations.add(createBallAnimation(R.id.imDrawBall3));
        animations.add(createBallAnimation(R.id.imDrawBall4));
        animations.add(createBallAnimation(R.id.imDrawBall5));
        animations.add(createBallAnimation(R.id.imDrawBall6));
    }

    // Reset all balls
    public void resetBalls() {
        // Collecting first fills both lists, so the unchecked branch has animations to stop and
        // views to wipe; that branch then clears both, leaving six static balls and empty lists.
        collectBallViews(animations);
        toggleAnimation(false, animations);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads app and prefs, so they must be set here first.
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.fragment_draw, container, false);
        this.container = container;

        refreshLayout = rootView.findViewById(R.id.drawRefreshlayout);

        // Customise ball size for random number width
        ballSize = app.getCellWidth(app.adjustCountForSize(getResources().getInteger(
                R.integer.BallScaleFactor_Draw)), true);
        fontSize = (int) (getResources().getDimension(R.dimen.BallFontSize));

        adContainer = rootView.findViewById(R.id.ad_view_container);
        // Destroys a banner left from an earlier view of this same instance before replacing it.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);

        // The unit id comes from preferences and falls back to the AdMob_latest_ID string
        // resource.
        String unitID = prefs.getString(getString(R.string.random_id),
                getString(R.string.AdMob_latest_ID));
        adView.setAdUnitId(unitID);

        // Posting runs the loader on the main thread after the container is attached, rather than
        // during view creation.
        adContainer.post(new BannerAdLoader(this));

        // Unless the "draw" preference is true, nativeAdContainer stays null and no native ad is
        // requested.
        if (app.prefs.getBoolean("draw",
                false)) {
            nativeAdContainer = rootView.findViewById(R.id.nativeAd_view_container);
            nativeAdContainer.post(new NativeAdLoader(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either ad may be absent here, so each is destroyed only if present.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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

    // Create a looping animation of random balls for the ImageView identified by resId
    public final AnimationDrawable createBallAnimation(int resId) {
        int count = 3;
        AnimationDrawable ball = new AnimationDrawable();
        ImageView us = rootView.findViewById(resId);
        us.setImageDrawable(null);
        us.setImageResource(0);

        for (int i = 0; i < count; i++) {
            // nextInt(31) + 1 - 1 gives an index from 0 to 30, so any of the 31 balls can appear
            // in a frame, repeats allowed.
            int rIndex = (new Random().nextInt(31) + 1) - 1;
            ball.addFrame(ballDrawables.get(rIndex), 100);
        }
        // Using the background leaves the image slot free for the final drawn number; the
        // animation is read back from the view and set to loop before it is returned.
        us.setBackground(ball);
        ballViews.add(us);
        AnimationDrawable frame = (AnimationDrawable) us.getBackground();
        frame.setOneShot(false);
        return frame;
    }

}
