/*
 * SAX callback for the latest-results feed: the parser calls startElement for every opening tag,
 * and each matching tag is copied attribute by attribute into a new DrawRecord appended to
 * records.
 */
package app.analysis.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads latest.xml: one {@code <result>} element a draw, its fields as attributes of the same names.
 */
public class DrawXmlHandler extends DefaultHandler {
    /**
     * Keeps entries in document order across one parse; it is never cleared, so a second parse
     * with the same handler appends.
     */
    public final List<DrawRecord> records = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!qName.equals("result")) {
            return;
        }
        DrawRecord r = new DrawRecord();
        // Values are copied as raw strings with no trimming or conversion, so a leading zero like
        // 07 survives; an absent attribute leaves its field null.
        r.draw = attributes.getValue("draw");
        r.date = attributes.getValue("date");
        r.ballSet = attributes.getValue("ballSet");
        r.status = attributes.getValue("status");
        r.no1 = attributes.getValue("no1");
        r.no2 = attributes.getValue("no2");
        r.no3 = attributes.getValue("no3");
        r.no4 = attributes.getValue("no4");
        r.no5 = attributes.getValue("no5");
        r.bonusNo = attributes.getValue("bonusNo");
        r.firstPrizeAmount = attributes.getValue("firstPrizeAmount");
        r.firstPrizeShares = attributes.getValue("firstPrizeShares");
        r.secondPrizeAmount = attributes.getValue("secondPrizeAmount");
        r.secondPrizeShares = attributes.getValue("secondPrizeShares");
        r.thirdPrizeAmount = attributes.getValue("thirdPrizeAmount");
        r.thirdPrizeShares = attributes.getValue("thirdPrizeShares");
        r.fourthPrizeAmount = attributes.getValue("fourthPrizeAmount");
        r.fourthPrizeShares = attributes.getValue("fourthPrizeShares");
        records.add(r);
    }
}
