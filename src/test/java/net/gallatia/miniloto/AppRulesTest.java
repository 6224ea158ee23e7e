/*
 * Checks two lookups the rest of the app depends on. The first is the language code MyApp derives
 * from the default locale. The second is the ball drawable LotteryBallTable returns for a column
 * letter and a ball number.
 */
package net.gallatia.miniloto;

import static org.junit.Assert.assertEquals;

import app.analysis.LotteryBallTable;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the registration, the charts and every ball rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    /**
     * Captured when the test object is built, so restoreLocale can undo the changes languageOf
     * makes to the JVM-wide default locale.
     */
    final Locale original = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(original);
    }

    String languageOf(String tag) {
        Locale.setDefault(Locale.forLanguageTag(tag));
        return MyApp.instance.getLanguageCode();
    }

    @Test
    public void languageCodes() {
        assertEquals("tw", languageOf("zh-TW"));
        assertEquals("cn", languageOf("zh-CN"));
        // Hong Kong maps to "tw" with or without a script subtag, and the Simplified script maps
        // to "cn" even for Singapore.
        assertEquals("tw", languageOf("zh-HK"));
        assertEquals("tw", languageOf("zh-Hant-HK"));
        assertEquals("cn", languageOf("zh-Hans-SG"));
        assertEquals("de", languageOf("de-AT"));
    }

    @Test
    public void ballColoursByColumnAndRow() {
        LotteryBallTable table = LotteryBallTable.getInstance();
        assertEquals(R.drawable.ball_blue, table.findBallDrawable("C", "17"));
        assertEquals(R.drawable.ball_red, table.findBallDrawable("A", "29"));
        assertEquals(R.drawable.ball_red, table.findBallDrawable("J", "31"));
        assertEquals(R.drawable.ball_red, table.findBallDrawable("S", "14"));
        assertEquals(R.drawable.ball_green, table.findBallDrawable("OE", "28"));
    }
}
