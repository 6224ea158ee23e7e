/*
 * SAX callback for the hot/cool feed: each matching start tag becomes one StatRecord appended to
 * records in document order; other elements, the root included, are skipped.
 */
package app.analysis.data;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads hotcool_100.xml: one {@code <ball>} element a ball, its fields as attributes of the same names.
 */
public class XmlStatHandler extends DefaultHandler {
    public final List<StatRecord> records = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The test uses the qualified name, so a prefixed tag would not match.
        if (!qName.equals("ball")) {
            return;
        }
        StatRecord s = new StatRecord();
        s.ballNumber = attributes.getValue("ballNumber");
        s.openCount = attributes.getValue("openCount");
        s.unopenCount = attributes.getValue("unopenCount");
        s.openFlag = attributes.getValue("openFlag");
        s.unopenFlag = attributes.getValue("unopenFlag");
        records.add(s);
    }
}
