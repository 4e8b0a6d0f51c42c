/*
 * Builds WeekItem lists for the date pickers from the device's current date: a five-month strip,
 * the days of a week and runs of months. It also gives the list of years and formatted titles and
 * ranges. An instance serves as a builder: the list methods read no instance field and return new
 * WeekItem objects with only the fields their screen uses set. Every date string uses yyyy-MM-dd
 * in English, and a date that fails to parse falls back to the current month.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The periods the history screens offer to pick from; one item is a month of the events screen's
 * month strip (its title, and the first day that the events are asked for by).
 */
public class WeekItem {
    /** The months the events strip shows before and after the current one. */
    public static final int MONTHS_AROUND = 2;

    /** Short month name, e.g. "Dec". */
    public String title;
    /** The month's first day, yyyy-MM-dd. */
    public String date;
    /** How many years back the history reaches, the current one included. */
    public static final int HISTORY_YEARS = 3;

    /** The years of the history, oldest first; the last one is the current year. */
    public static ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        // Calendar.getInstance uses the device's default time zone, so the year follows the device
        // clock.
        int current = Calendar.getInstance().get(Calendar.YEAR);
        // With HISTORY_YEARS 3 and current year Y, this yields Y-2, Y-1 and Y.
        for (int year = current - HISTORY_YEARS + 1; year <= current; year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /** The month of the date (yyyy-MM-dd), or the current one if it does not parse. */
    static Calendar monthOf(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The parser is lenient by default, so a day 30 in February rolls into March before
            // the day is reset to 1. A null date makes parse throw NullPointerException out of
            // this method.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Pinning the day to 1 returns the month's first day. getMonthRange then moves it to the
        // month's last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** The current month with its year, e.g. "December 2026". */
    public String getCurrentMonthTitle() {
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    /** The month of the date (yyyy-MM-dd) with its year, e.g. "December 2026". */
    public String getMonthTitle(String date) {
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(monthOf(date).getTime());
    }

    /** The month's first to last day, e.g. "01 Dec - 31 Dec". */
    public String getMonthRange(String date) {
        Calendar calendar = monthOf(date);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        String first = format.format(calendar.getTime());
        // getActualMaximum gives 28 to 31 for that month, so a leap-year February ends on the
        // 29th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return first + " - " + format.format(calendar.getTime());
    }

    /** The months of the strip, oldest first; the current month is at index MONTHS_AROUND. */
    public ArrayList<WeekItem> getMonthList() {
        ArrayList<WeekItem> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before any month is added, so every date in the strip is a month's
        // first day. Starting from the 31st, the clamped month steps would otherwise drift to the
        // 28th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -MONTHS_AROUND);
        // Runs 2 * MONTHS_AROUND + 1 times: five months, two before the current one and two after
        // it.
        for (int i = 0; i <= 2 * MONTHS_AROUND; i++) {
            WeekItem month = new WeekItem();
            month.title = new SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.getTime());
            month.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
            months.add(month);
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /** The week's first to last day, e.g. "08 Dec - 14 Dec 2026" (the week tab's heading). */
    public String monthLabel;
    /** The month's name, e.g. "December", and its year (the month tab's heading). */
    public String monthName;
    /**
     * Set only by getMonths, together with monthName; items from the other list methods leave both
     * null.
     */
    public String year;

    /**
     * The seven days of a week of the points history, its first day first: offset -1 is the
     * current week, -2 the one before, and so on; a week starts on Monday, or on Sunday when asked.
     */
    public ArrayList<WeekItem> getWeekDays(int offset, boolean sundayFirst) {
        Calendar calendar = Calendar.getInstance();
        // The first day must be set before DAY_OF_WEEK, because that set resolves within the week
        // the first day defines. On a Sunday with Monday first, the start moves back six days to
        // the Monday.
        calendar.setFirstDayOfWeek(sundayFirst ? Calendar.SUNDAY : Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // The offset is shifted by 1, so offset -1 adds nothing and stays in the current week,
        // while -2 moves one week back.
        calendar.add(Calendar.WEEK_OF_YEAR, offset + 1);
        SimpleDateFormat day = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        // The clone finds the seventh day without moving the start day that the loop walks from.
        Calendar last = (Calendar) calendar.clone();
        last.add(Calendar.DAY_OF_MONTH, 6);
        // The year is the last day's, so a week that crosses New Year shows the later year.
        String label = day.format(calendar.getTime()) + " - " + day.format(last.getTime()) + " "
                + last.get(Calendar.YEAR);
        ArrayList<WeekItem> days = new ArrayList<>();
        // All seven days share the same label; only date differs between them.
        for (int i = 0; i < 7; i++) {
            WeekItem item = new WeekItem();
            item.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
            item.monthLabel = label;
            days.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The months of the points history from the one offset - 1 months back to the current one,
     * that one first: offset 1 is the current month alone. Each with its first day.
     */
    public ArrayList<WeekItem> getMonths(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Offset 3 moves back two months, and the loop then steps forward through the current
        // month. An offset of 0 or less returns an empty list.
        calendar.add(Calendar.MONTH, 1 - offset);
        ArrayList<WeekItem> months = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            WeekItem month = new WeekItem();
            month.monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.getTime());
            month.year = String.valueOf(calendar.get(Calendar.YEAR));
            // Each month's date is its first day, because the day was set to 1 before the months
            // were moved.
            month.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
            months.add(month);
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
