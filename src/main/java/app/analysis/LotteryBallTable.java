/*
 * Maps a lottery number and a column name to a ball image resource. It first finds which of seven
 * rows contains the number, then finds the column's position, and reads the drawable at that pair.
 * Only the instance returned by getInstance is sure to have its drawable table filled.
 */
package app.analysis;

import java.util.Arrays;
import java.util.List;

import net.gallatia.miniloto.R;

public class LotteryBallTable {
    public static LotteryBallTable instance = null;
    /**
     * Twelve names, matched by position to the twelve rows of ballDrawables.
     */
    public final String[] columnNames = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "S", "OE" };
    /**
     * Row r holds each n with (n - 1) mod 7 == r, so 08 sits in row 0 and 31 in row 2. Rows 0 to 2
     * have five entries and rows 3 to 6 have four, covering 01 to 31 once each.
     */
    public final String[][] numbers = {
            { "01", "08", "15", "22", "29" },
            { "02", "09", "16", "23", "30" },
            { "03", "10", "17", "24", "31" },
            { "04", "11", "18", "25" },
            { "05", "12", "19", "26" },
            { "06", "13", "20", "27" },
            { "07", "14", "21", "28" }
    };
    /**
     * Indexed [column][row]. Each inner array stays null until initBallDrawables runs, and each
     * one it assigns has seven entries, one per row of numbers.
     */
    public final int[][] ballDrawables = new int[columnNames.length][];

    /**
     * Creates and fills the table on the first call, then returns that same object afterwards.
     */
    public static LotteryBallTable getInstance() {
        if (instance == null) {
            instance = new LotteryBallTable();
            instance.initBallDrawables();
        }
        return instance;
    }

    /**
     * Columns A to E cycle red, orange, yellow, green, blue, purple, pink, each starting one color
     * further on. F to J run the reverse cycle, starting at pink, purple, blue, green and yellow
     * respectively.
     */
    public void initBallDrawables() {
        ballDrawables[0] = new int[]{
                R.drawable.ball_red,
                R.drawable.ball_orange,
                R.drawable.ball_yellow,
                R.drawable.ball_green,
                R.drawable.ball_blue,
                R.drawable.ball_purple,
                R.drawable.ball_pink
        };
        ballDrawables[1] = new int[]{
                R.drawable.ball_orange,
                R.drawable.ball_yellow,
                R.drawable.ball_green,
                R.drawable.ball_blue,
                R.drawable.ball_purple,
                R.drawable.ball_pink,
                R.drawable.ball_red
        };
        ballDrawables[2] = new int[]{
                R.drawable.ball_yellow,
                R.drawable.ball_green,
                R.drawable.ball_blue,
                R.drawable.ball_purple,
                R.drawable.ball_pink,
                R.drawable.ball_red,
                R.drawable.ball_orange
        };
        ballDrawables[3] = new int[]{
                R.drawable.ball_green,
                R.drawable.ball_blue,
                R.drawable.ball_purple,
                R.drawable.ball_pink,
                R.drawable.ball_red,
                R.drawable.ball_orange,
                R.drawable.ball_yellow
        };
        ballDrawables[4] = new int[]{
                R.drawable.ball_blue,
                R.drawable.ball_purple,
                R.drawable.ball_pink,
                R.drawable.ball_red,
                R.drawable.ball_orange,
                R.drawable.ball_yellow,
                R.drawable.ball_green
        };
        ballDrawables[5] = new int[]{
                R.drawable.ball_pink,
                R.drawable.ball_purple,
                R.drawable.ball_blue,
                R.drawable.ball_green,
                R.drawable.ball_yellow,
                R.drawable.ball_orange,
                R.drawable.ball_red
        };
        ballDrawables[6] = new int[]{
                R.drawable.ball_purple,
                R.drawable.ball_blue,
                R.drawable.ball_green,
                R.drawable.ball_yellow,
                R.drawable.ball_orange,
                R.drawable.ball_red,
                R.drawable.ball_pink
        };
        ballDrawables[7] = new int[]{
                R.drawable.ball_blue,
                R.drawable.ball_green,
                R.drawable.ball_yellow,
                R.drawable.ball_orange,
                R.drawable.ball_red,
                R.drawable.ball_pink,
                R.drawable.ball_purple
        };
        ballDrawables[8] = new int[]{
                R.drawable.ball_green,
                R.drawable.ball_yellow,
                R.drawable.ball_orange,
                R.drawable.ball_red,
                R.drawable.ball_pink,
                R.drawable.ball_purple,
                R.drawable.ball_blue
        };
        ballDrawables[9] = new int[]{
                R.drawable.ball_yellow,
                R.drawable.ball_orange,
                R.drawable.ball_red,
                R.drawable.ball_pink,
                R.drawable.ball_purple,
                R.drawable.ball_blue,
                R.drawable.ball_green
        };
        // Column S is red in every row.
        ballDrawables[10] = new int[]{
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red
        };
        // Column OE is red except in row 6 (07, 14, 21, 28), which is green.
        ballDrawables[11] = new int[]{
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_red,
                R.drawable.ball_green
        };
    }

    /**
     * Precondition: value must match an entry of numbers exactly, as in "08" not "8", and
     * columnName must be one of columnNames. Example: ("C", "17") skips rows 0 and 1, finds 17 in
     * row 2, takes column 2 and returns ballDrawables[2][2], ball_blue.
     */
    public int findBallDrawable(String columnName, String value) {
        boolean found = false;
        int row = 0;
        // Rows are scanned from 0 until one contains value; only the row number is kept, not the
        // position inside it.
        while (!found) {
            List<String> list = Arrays.asList(numbers[row]);
            int index = list.indexOf(value);
            if (index != -1) {
                found = true;
            } else {
                row ++;
            }
        }
        List<String> list = Arrays.asList(columnNames);
        int col = list.indexOf(columnName);
        return ballDrawables[col][row];
    }
}
