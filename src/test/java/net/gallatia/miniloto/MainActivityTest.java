package net.gallatia.miniloto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.analysis.LatestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the main screen right after launch. The tab strip must hold the five tab titles in order,
 * and the pager must open on page 0 with the latest page showing. The application's token field
 * must read "LATEST". The strip is the first child of the tabs view, and each of its children is
 * read as a TextView.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithFiveTitledTabsAndTheLatestPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the pending main-looper tasks, so the tabs and the first page are laid out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        int[] titles = {R.string.tab_latest, R.string.tab_history, R.string.tab_analysis, R.string.tab_chart,
                R.string.tab_draw};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) strip.getChildAt(i)).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        LatestFragment latest = (LatestFragment) activity.pagerAdapter.fragments.get(0);
        assertTrue(latest.rootView.isShown());
        assertEquals("LATEST", ((MyApp) activity.getApplication()).token);
    }
}
