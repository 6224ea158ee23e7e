package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.launch;
import static net.gallatia.miniloto.Screens.pull;
import static net.gallatia.miniloto.Screens.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app.analysis.DrawFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the draw tab, the fifth page, which makes its own results: five ascending numbers from 1
 * to 31, plus a bonus that is not among them. Numbers are read back from the ball images by
 * finding each drawable in the fragment's ballDrawables list, so the image for number n must sit
 * at index n-1. The toggle test requires that spinning clears the ball images and runs background
 * animations. A second click must then stop the animations, remove the backgrounds and show a new
 * valid draw.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {
    static final int[] BALLS = {R.id.imDrawBall1, R.id.imDrawBall2, R.id.imDrawBall3, R.id.imDrawBall4,
            R.id.imDrawBall5, R.id.imDrawBall6};

    static DrawFragment openDraw() throws Exception {
        MainActivity activity = launch();
        selectTab(activity, R.id.tabs, 4);
        return (DrawFragment) activity.pagerAdapter.fragments.get(4);
    }

    /** The numbers on the six balls: each ball image is the drawable of its number. */
    static List<Integer> shownNumbers(DrawFragment draw) {
        List<Integer> numbers = new ArrayList<>();
        for (int id : BALLS) {
            ImageView ball = draw.rootView.findViewById(id);
            // indexOf gives -1 for a ball with no image, or with an image missing from the list.
            // That yields 0, which fails the range check in assertADraw.
            numbers.add(draw.ballDrawables.indexOf(ball.getDrawable()) + 1);
        }
        return numbers;
    }

    static void assertADraw(List<Integer> numbers) {
        for (int i = 0; i < 5; i++) {
            assertTrue(numbers.toString(), numbers.get(i) >= 1 && numbers.get(i) <= 31);
            // The comparison is strictly greater, so it also rules out a repeated number among the
            // first five.
            assertTrue(numbers.toString(), i == 0 || numbers.get(i) > numbers.get(i - 1));
        }
        int bonus = numbers.get(5);
        assertTrue(numbers.toString(), bonus >= 1 && bonus <= 31 && !numbers.subList(0, 5).contains(bonus));
    }

    @Test
    public void eachDrawIsFiveNumbersInOrderAndADifferentBonus() throws Exception {
        DrawFragment draw = openDraw();
        assertADraw(shownNumbers(draw));
        for (int i = 0; i < 100; i++) {
            pull(draw.refreshLayout);
            assertADraw(shownNumbers(draw));
        }
        assertFalse(draw.refreshLayout.isRefreshing());
    }

    @Test
    public void theToggleSpinsTheBallsAndStopsOnANewDraw() throws Exception {
        DrawFragment draw = openDraw();
        ToggleButton toggle = draw.rootView.findViewById(R.id.btnToggle);

        toggle.performClick();
        for (int id : BALLS) {
            ImageView ball = draw.rootView.findViewById(id);
            assertNull(ball.getDrawable());
            assertTrue(((AnimationDrawable) ball.getBackground()).isRunning());
        }

        List<AnimationDrawable> spinning = new ArrayList<>(draw.animations);
        toggle.performClick();
        // There are six animations, one per ball, and each was started by the first click.
        assertEquals(6, spinning.size());
        for (AnimationDrawable animation : spinning) {
            assertFalse(animation.isRunning());
        }
        for (int id : BALLS) {
            assertNull(draw.rootView.findViewById(id).getBackground());
        }
        assertADraw(shownNumbers(draw));
    }
}
