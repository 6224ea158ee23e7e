package app.analysis.model;

/**
 * One draw of latest.xml: its number, date, ball set and status, the five numbers and the bonus (two digits,
 * e.g. "07"), and each prize's amount and number of winning shares.
 */
public class DrawRecord {
    public String draw, date, ballSet, status;
    public String no1, no2, no3, no4, no5, bonusNo;
    public String firstPrizeAmount, secondPrizeAmount, thirdPrizeAmount, fourthPrizeAmount;
    public String firstPrizeShares, secondPrizeShares, thirdPrizeShares, fourthPrizeShares;
}
