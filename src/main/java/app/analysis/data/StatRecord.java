package app.analysis.data;

/**
 * One ball of hotcool_100.xml: how often it was drawn (open) and not drawn (unopen) in the last 100 draws, and
 * "Yes" flags that mark the highlighted counts.
 */
public class StatRecord {
    public String ballNumber, openCount, unopenCount, openFlag, unopenFlag;
}
