package app.analysis.data;

/**
 * One past draw of history100.xml: number, date, ball group (A to J) and the five balls and the bonus.
 */
public class HistoryEntry {
    public String drawNumber, drawDate, group;
    public String ball1, ball2, ball3, ball4, ball5, bonusBall;
}
