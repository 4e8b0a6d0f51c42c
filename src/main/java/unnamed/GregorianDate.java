/*
 * Civil-calendar date whose year, month and day fields mirror a calendar object held by the
 * superclass: recompute copies the values out and normalize writes them back. Day-of-year
 * arithmetic reads the leap or common month-offset table picked by the Gregorian leap rule, and
 * names come from the calendar in the instance locale.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class GregorianDate extends AbstractCalendar {
    /**
     * Starts at 1, which the constructor pushes into the calendar; setFirstDayOfWeek updates both
     * copies.
     */
    public int firstDayOfWeek = 1;

    @Override
    public int getActualMaximum(int year, int month) {
        return CivilCalendarData.Companion.getMaximumDays(year, month);
    }

    @Override
    public int getMinimum(int year) {
        // Entry 12 of the chosen table is the offset just past the last zero-based month index.
        return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? CivilCalendarData.DAYS_IN_MONTH_LEAP[12] : CivilCalendarData.DAYS_IN_MONTH[12];
    }

    @Override
    public Map<Integer, Integer> getMaximumOverrides() {
        return IterableUtils.toMap(new Pair(3, 53), new Pair(4, 6), new Pair(5, 31), new Pair(6, 366), new Pair(8, 6));
    }

    @Override
    public Map<Integer, Integer> getMinimumOverrides() {
        return IterableUtils.toMap(new Pair(3, 1), new Pair(4, 0), new Pair(5, 1), new Pair(6, 1), new Pair(8, 1));
    }

    /**
     * Despite the name, returns the day of the year: the offset of the current month plus the day
     * of month.
     */
    @Override
    public int getDaysInMonth() {
        boolean isLeapYear;
        int[] days;
        int year = this.year;
        int month = this.month;
        int dayOfMonth = this.dayOfMonth;
        // Year 2000 passes the tests for 4 and 400 and uses the leap table; 1900 fails the 400
        // test and falls through to the common table.
        if (year % 4 == 0) {
            if (year % 100 != 0) {
                isLeapYear = true;
            } else {
                isLeapYear = year % 400 == 0;
            }
            if (isLeapYear) {
                days = CivilCalendarData.DAYS_IN_MONTH_LEAP;
                return days[month] + dayOfMonth;
            }
        }
        days = CivilCalendarData.DAYS_IN_MONTH;
        return days[month] + dayOfMonth;
    }

    @Override
    public CalendarDate getRange(int year, int dayOfYear) {
        int[] days;
        // Same leap rule as a conditional: 2023 is not divisible by 4, reaches the 400 test and
        // fails, so it gets the common table.
        if (year % 4 != 0 || year % 100 == 0 ? year % 400 == 0 : true) {
            days = CivilCalendarData.DAYS_IN_MONTH_LEAP;
        } else {
            days = CivilCalendarData.DAYS_IN_MONTH;
        }
        int month = 0;
        // Keeps the last index whose range, above days[index] and up to days[index + 1], holds
        // dayOfYear; month stays 0 when none matches.
        for (int index = 0; index < days.length; index++) {
            if (dayOfYear > days[index] && dayOfYear <= days[index + 1]) {
                month = index;
            }
        }
        return new CalendarDate(year, month, dayOfYear - days[month]);
    }

    @Override
    public CalendarType getType() {
        return CalendarType.CIVIL;
    }

    public GregorianDate(TimeZone timeZone, Locale locale) {
        // Null checks run before the superclass receives the values; recompute then fills the
        // fields and the first day of the week is applied.
        super(checkParameter(timeZone, "timeZone"), checkParameter(locale, "locale"));
        recompute();
        calendar.setFirstDayOfWeek(this.firstDayOfWeek);
    }

    @Override
    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public GregorianDate(TimeZone timeZone, Locale locale, int i) {
        // Bit 1 of i swaps in the default time zone and bit 2 the default locale, so i = 3 ignores
        // both arguments.
        this((i & 1) != 0 ? checkDefault(TimeZone.getDefault(), "TimeZone.getDefault()") : timeZone, (i & 2) != 0 ? checkDefault(Locale.getDefault(), "Locale.getDefault()") : locale);
    }

    @Override
    public int getMaximum() {
        return CivilCalendarData.Companion.getMaximumDays(this.year, this.month);
    }

    @Override
    public String getDisplayName() {
        String displayName = this.calendar.getDisplayName(2, 2, this.locale);
        Intrinsics.checkNotNullExpressionValue(displayName, "internalCalendar.getDisp…Name(MONTH, LONG, locale)");
        return displayName;
    }

    @Override
    public String getShortName() {
        String displayName = this.calendar.getDisplayName(2, 1, this.locale);
        Intrinsics.checkNotNullExpressionValue(displayName, "internalCalendar.getDisp…ame(MONTH, SHORT, locale)");
        return displayName;
    }

    @Override
    public String getPattern() {
        // Returns the short weekday name for the calendar's current day, not a format pattern.
        String displayName = this.calendar.getDisplayName(7, 1, this.locale);
        Intrinsics.checkNotNullExpressionValue(displayName, "internalCalendar.getDisp…Y_OF_WEEK, SHORT, locale)");
        return displayName;
    }

    @Override
    public void recompute() {
        // Fields 1, 2 and 5 are Calendar's YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based,
        // which matches how the offset tables are indexed.
        this.year = this.calendar.get(1);
        this.month = this.calendar.get(2);
        this.dayOfMonth = this.calendar.get(5);
    }

    @Override
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    public void normalize() {
        // Call after changing year, month or dayOfMonth so the calendar sees them.
        this.calendar.set(this.year, this.month, this.dayOfMonth);
    }

    // Rejects a null constructor argument before the superclass sees it.
    private static <T> T checkParameter(T value, String paramName) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(null, paramName);
            throw null;
        }
        return value;
    }

    // Checks a platform default used in place of an omitted argument.
    private static <T> T checkDefault(T value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }
}
