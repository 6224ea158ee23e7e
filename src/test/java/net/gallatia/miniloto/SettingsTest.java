/*
 * Tests the settings screen under Robolectric by driving it from the main screen's menu. choose()
 * opens the settings, checks the two-item list and its three-choice dialog, picks a choice, hands
 * the result back to the main screen and builds the restarted main screen from the intent it
 * starts. The tests then check what a larger font, a larger ball size, a choice made after leaving
 * and returning, and an unknown stored font style each do to the app.
 */
package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.launch;
import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.analysis.LatestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings from the menu, chooses a setting's choice, and returns the restarted main screen. */
    static MainActivity choose(MainActivity main, int setting, String summary, int choice) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The main screen is expected to start the settings with request code 1; receiveResult
        // below looks that code up from the same intent.
        assertEquals(1, started.requestCode);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // The settings list is the first child of the content view; its items print as title,
        // newline, current summary, e.g. "Font size\nMedium".
        ListView list = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        assertEquals(summary, list.getItemAtPosition(setting).toString());
        // No view is passed; position and id are both the setting's index, 0 for font size and 1
        // for ball size.
        list.performItemClick(null, setting, setting);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Both settings offer the same three choices, so choice 0, 1 or 2 means Small, Medium or
        // Large.
        assertArrayEquals(new CharSequence[] {"Small", "Medium", "Large"}, dialog.getItems());
        dialog.clickOnItem(choice);
        // Picking a choice must close the settings by itself, with no back press.
        assertTrue(settings.isFinishing());

        // The result is RESULT_CANCELED even after a choice, yet the main screen must still finish
        // and start a fresh copy of itself.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is set up as a new activity, so tests look at the restarted screen
        // and not the finished one.
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void aLargerFontStyleRestartsWithLargerLabels() throws Exception {
        // Font size goes from Medium to choice 2, Large.
        MainActivity main = choose(launch(), 0, "Font size\nMedium", 2);

        // The font choice is stored under FONT_STYLE as its display text.
        assertEquals("Large", PreferenceManager.getDefaultSharedPreferences(main).getString("FONT_STYLE", null));
        TableLayout prizes = main.findViewById(R.id.prizeTable);
        // The prize table fills in from the data server, so the looper runs until its 5 rows
        // exist; row 1, cell 1 is a label.
        waitFor(() -> prizes.getChildCount() == 5);
        TextView label = (TextView) ((TableRow) prizes.getChildAt(1)).getChildAt(1);
        // Large labels are 20sp, turned into pixels with the screen's display metrics; the size
        // must match within 0.01 pixel.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                main.getResources().getDisplayMetrics());
        assertEquals(large, label.getTextSize(), 0.01);
    }

    @Test
    public void aLargerBallSizeRestartsWithFewerLargerBalls() throws Exception {
        MainActivity main = choose(launch(), 1, "Ball size\nMedium", 2);

        // Ball size is stored on the app in lower case, unlike the font style.
        assertEquals("large", MyApp.instance.screenSize);
        LatestFragment latest = (LatestFragment) main.pagerAdapter.fragments.get(0);
        // Large balls mean one ball fewer than BallScaleFactor_Latest gives, so the expected size
        // is the cell width for that count minus one.
        int balls = main.getResources().getInteger(R.integer.BallScaleFactor_Latest);
        assertEquals(MyApp.instance.getCellWidth(balls - 1, true), latest.ballSize);
    }

    @Test
    public void aChoiceMadeAfterLeavingAndComingBackStillClosesTheSettings() throws Exception {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        // Pausing, stopping and resuming the settings acts as leaving the screen and coming back
        // to it.
        controller.pause().stop().restart().start().resume();

        ListView list = (ListView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Setting 1 (ball size), then choice 0 (Small).
        list.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void anUnknownStoredFontStyleStopsTheStart() {
        // commit writes at once, so the start below reads "Huge", which is none of the three
        // choices.
        PreferenceManager.getDefaultSharedPreferences(MyApp.instance).edit().putString("FONT_STYLE", "Huge").commit();
        // setup runs create, start and resume, so the error thrown while the main screen reads the
        // style comes out of setup.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
    }
}
