/*
 * SAX callback for the odd/even feed: each matching start tag becomes one OddEvenDraw added to
 * list in document order, and every other element is passed over.
 */
package app.analysis.data;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads oddeven_100.xml: one {@code <pattern>} element a pattern, its fields as attributes of the same names.
 */
public class OddEvenDrawParser extends DefaultHandler {
    public final List<OddEvenDraw> list = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!qName.equals("pattern")) {
            return;
        }
        OddEvenDraw d = new OddEvenDraw();
        // Absent attributes come back as null, leaving that field null instead of stopping the
        // parse.
        d.oddEven = attributes.getValue("oddEven");
        d.proportion = attributes.getValue("proportion");
        d.frequency = attributes.getValue("frequency");
        d.actualFreq = attributes.getValue("actualFreq");
        d.lastOccur = attributes.getValue("lastOccur");
        list.add(d);
    }
}
