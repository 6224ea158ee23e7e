package app.analysis.data;

/**
 * One odd/even pattern of oddeven_100.xml: "odd count|even count", its proportion, expected and actual
 * frequency, and the draws since it last came ("0" the current draw, "-1" never).
 */
public class OddEvenDraw {
    public String oddEven, proportion, frequency, actualFreq, lastOccur;
}
