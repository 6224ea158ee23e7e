/*
 * SAX callback for the history feed: the parser calls startElement once per opening tag, and each
 * matching tag becomes one HistoryEntry appended to entries in document order.
 */
package app.analysis.data;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads history100.xml: one {@code <entry>} element a draw, its fields as attributes of the same names.
 */
public class HistoryXmlHandler extends DefaultHandler {
    /**
     * Filled across one parse and never cleared, so reusing the handler appends to earlier
     * results.
     */
    public final List<HistoryEntry> entries = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!qName.equals("entry")) {
            return;
        }
        HistoryEntry e = new HistoryEntry();
        // getValue returns null for an absent attribute, so a missing field stays null.
        e.drawNumber = attributes.getValue("drawNumber");
        e.drawDate = attributes.getValue("drawDate");
        e.group = attributes.getValue("group");
        e.ball1 = attributes.getValue("ball1");
        e.ball2 = attributes.getValue("ball2");
        e.ball3 = attributes.getValue("ball3");
        e.ball4 = attributes.getValue("ball4");
        e.ball5 = attributes.getValue("ball5");
        e.bonusBall = attributes.getValue("bonusBall");
        entries.add(e);
    }
}
