/*
 * Parses the stub feed files with the platform's default SAX parser and checks each handler's
 * output: the number of records and, for one record, every field in declaration order, compared as
 * lists so a swapped attribute shows up as a mismatch.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;

import app.analysis.data.HistoryEntry;
import app.analysis.data.HistoryXmlHandler;
import app.analysis.data.OddEvenDraw;
import app.analysis.data.OddEvenDrawParser;
import app.analysis.data.StatRecord;
import app.analysis.data.XmlStatHandler;
import app.analysis.model.DrawRecord;
import app.analysis.model.DrawXmlHandler;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/** The four feed handlers on the served feeds: each field from its own attribute. */
public class FeedParsersTest {

    /**
     * Returns the handler it was given, so a test can read its list straight off the call.
     */
    static <T extends DefaultHandler> T parse(String feed, T handler) throws Exception {
        // The path is relative to the working directory, so the tests find the feeds only when run
        // from the directory that holds stubs.
        SAXParserFactory.newInstance().newSAXParser()
                .parse(new File("stubs/dataserver/data/android/miniloto/xml/" + feed), handler);
        return handler;
    }

    @Test
    public void latestDraw() throws Exception {
        List<DrawRecord> records = parse("latest.xml", new DrawXmlHandler()).records;
        assertEquals(1, records.size());
        DrawRecord r = records.get(0);
        assertEquals(Arrays.asList("2451", "2026-12-15", "B", "1", "02", "03", "05", "11", "21", "13"),
                Arrays.asList(r.draw, r.date, r.ballSet, r.status, r.no1, r.no2, r.no3, r.no4, r.no5, r.bonusNo));
        // Amounts keep their currency sign and separators, and a share count such as 1,205 stays
        // text.
        assertEquals(Arrays.asList("$1,250,000", "1", "$41,700", "3", "$1,560", "48", "$80", "1,205"),
                Arrays.asList(r.firstPrizeAmount, r.firstPrizeShares, r.secondPrizeAmount, r.secondPrizeShares,
                        r.thirdPrizeAmount, r.thirdPrizeShares, r.fourthPrizeAmount, r.fourthPrizeShares));
    }

    @Test
    public void history() throws Exception {
        List<HistoryEntry> entries = parse("history100.xml", new HistoryXmlHandler()).entries;
        assertEquals(12, entries.size());
        // Index 1 is the second entry element in the file.
        HistoryEntry e = entries.get(1);
        assertEquals(Arrays.asList("2450", "2026-12-08", "A", "04", "07", "12", "17", "19", "02"),
                Arrays.asList(e.drawNumber, e.drawDate, e.group, e.ball1, e.ball2, e.ball3, e.ball4, e.ball5,
                        e.bonusBall));
    }

    @Test
    public void hotCool() throws Exception {
        List<StatRecord> records = parse("hotcool_100.xml", new XmlStatHandler()).records;
        assertEquals(31, records.size());
        // The fifth ball element, whose ballNumber is 5.
        StatRecord s = records.get(4);
        assertEquals(Arrays.asList("5", "20", "2", "Yes", "No"),
                Arrays.asList(s.ballNumber, s.openCount, s.unopenCount, s.openFlag, s.unopenFlag));
    }

    @Test
    public void oddEven() throws Exception {
        List<OddEvenDraw> list = parse("oddeven_100.xml", new OddEvenDrawParser()).list;
        assertEquals(6, list.size());
        OddEvenDraw d = list.get(1);
        // The percent sign stays in proportion and the bar stays in oddEven; no field is split or
        // parsed.
        assertEquals(Arrays.asList("4|1", "15.39%", "15.4", "14", "2"),
                Arrays.asList(d.oddEven, d.proportion, d.frequency, d.actualFreq, d.lastOccur));
    }
}
