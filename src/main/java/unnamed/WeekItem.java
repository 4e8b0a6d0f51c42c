package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The periods the history screens offer to pick from.
 */
public class WeekItem {
    /** How many years back the history reaches, the current one included. */
    public static final int HISTORY_YEARS = 3;

    /** The years of the history, oldest first; the last one is the current year. */
    public static ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        int current = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = current - HISTORY_YEARS + 1; year <= current; year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }
}
