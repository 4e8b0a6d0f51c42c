/*
 * Calendar built on a wrapped java.util.Calendar plus the JapaneseCalendarData tables. recompute
 * copies year, month and day of month out of the wrapped calendar, and normalize writes them back.
 * The other methods derive their results from those fields and the tables. A Gregorian leap test,
 * divisible by 4 but not by 100, or by 400, chooses between leapDaysBeforeMonth and
 * daysBeforeMonth. Month and weekday names come from the Japanese tables only when the locale's
 * language is "ja".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class HijriDate extends AbstractCalendar {
    /**
     * Defaults to 1. The constructor passes it through setFirstDayOfWeek so the wrapped calendar
     * starts with the same value.
     */
    public int firstDayOfWeek = 1;

    @Override
    public int getActualMaximum(int field, int value) {
        // Delegates using its two arguments; getMaximum makes the same call with the stored year
        // and month.
        return JapaneseCalendarData.Companion.lastDayOfMonth(field, value);
    }

    @Override
    public void setFirstDayOfWeek(int value) {
        this.firstDayOfWeek = value;
        // Both copies are updated so getFirstDayOfWeek and the wrapped calendar agree.
        this.calendar.setFirstDayOfWeek(value);
    }

    @Override
    public void normalize() {
        // Changes made to year, month or dayOfMonth reach the wrapped calendar only once this
        // runs; recompute goes the other way.
        this.calendar.set(year, month, dayOfMonth);
    }

    @Override
    public int getMinimum(int year) {
        // The argument goes through the leap test. 2024 and 2000 read leapDaysBeforeMonth[12],
        // while 1900 and 2023 read daysBeforeMonth[12].
        return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? JapaneseCalendarData.leapDaysBeforeMonth[12] : JapaneseCalendarData.daysBeforeMonth[12];
    }

    @Override
    public Map<Integer, Integer> getMaximumOverrides() {
        // Uses the same five keys as getMinimumOverrides with larger values; for example, key 6
        // maps to 366 here and to 1 there.
        return MapsKt.d(new Pair[]{new Pair(Integer.valueOf(3), Integer.valueOf(53)), new Pair(Integer.valueOf(4), Integer.valueOf(6)), new Pair(Integer.valueOf(5), Integer.valueOf(31)), new Pair(Integer.valueOf(6), Integer.valueOf(366)), new Pair(Integer.valueOf(8), Integer.valueOf(6))});
    }

    @Override
    public Map<Integer, Integer> getMinimumOverrides() {
        return MapsKt.d(new Pair[]{new Pair(Integer.valueOf(3), Integer.valueOf(1)), new Pair(Integer.valueOf(4), Integer.valueOf(0)), new Pair(Integer.valueOf(5), Integer.valueOf(1)), new Pair(Integer.valueOf(6), Integer.valueOf(1)), new Pair(Integer.valueOf(8), Integer.valueOf(1))});
    }

    @Override
    public int getDaysInMonth() {
        int year = this.year;
        int month = this.month;
        // Example: month 2 and dayOfMonth 10 return 10 plus daysBeforeMonth[2] in a common year,
        // and 10 plus leapDaysBeforeMonth[2] in a leap year. month must be a valid index into both
        // tables.
        return dayOfMonth + ((year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? JapaneseCalendarData.leapDaysBeforeMonth[month] : JapaneseCalendarData.daysBeforeMonth[month]);
    }

    @Override
    public CalendarDate getRange(int field, int value) {
        int[] lengths;
        // Here field is what goes through the leap test, and value is split into a month index and
        // a remainder.
        if (field % 4 == 0 && field % 100 != 0 || field % 400 == 0) {
            lengths = JapaneseCalendarData.leapDaysBeforeMonth;
        } else {
            lengths = JapaneseCalendarData.daysBeforeMonth;
        }
        int len = lengths.length;
        int month = 0;
        // Keeps the last i where lengths[i] < value <= lengths[i + 1]. If lengths[3] < value <=
        // lengths[4], month becomes 3 and the day is value - lengths[3]. If no pair matches, month
        // stays 0.
        for (int i = 0; i < len; i++) {
            if (value > lengths[i] && value <= lengths[i + 1]) {
                month = i;
            }
        }
        return new CalendarDate(field, month, value - lengths[month]);
    }

    @Override
    public CalendarType getType() {
        return CalendarType.JAPANESE;
    }

    @Override
    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    @Override
    public int getMaximum() {
        return JapaneseCalendarData.Companion.lastDayOfMonth(year, month);
    }

    @Override
    public String getDisplayName() {
        String str;
        int month = this.month;
        Locale locale = this.locale;
        // A null locale throws through Kotlin's null check before any table lookup. getShortName
        // and getPattern do the same.
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        String language = locale.getLanguage();
        // Only the exact language code "ja" selects the Japanese tables. Any other language, or a
        // null one, uses the default tables.
        if (language == null || !language.equals("ja")) {
            str = JapaneseCalendarData.monthNames[month];
        } else {
            str = JapaneseCalendarData.monthNamesJa[month];
        }
        return str;
    }

    @Override
    public String getShortName() {
        String str;
        int month = this.month;
        Locale locale = this.locale;
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        String language = locale.getLanguage();
        if (language == null || !language.equals("ja")) {
            str = JapaneseCalendarData.shortMonthNames[month];
        } else {
            str = JapaneseCalendarData.shortMonthNamesJa[month];
        }
        return str;
    }

    @Override
    public String getPattern() {
        int dayOfWeek = this.calendar.get(7);
        String[] names;
        Locale locale = this.locale;
        String str = "locale";
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, str);
            throw null;
        }
        String language = locale.getLanguage();
        if (language == null || !language.equals("ja")) {
            names = JapaneseCalendarData.weekDayNames;
        } else {
            names = JapaneseCalendarData.weekDayNamesJa;
        }
        // Values 1 to 6 index names directly, while 7 wraps to names[0], so each weekday table
        // needs seven entries. Any other value throws IllegalArgumentException.
        switch (dayOfWeek) {
            case 1:
                return names[1];
            case 2:
                return names[2];
            case 3:
                return names[3];
            case 4:
                return names[4];
            case 5:
                return names[5];
            case 6:
                return names[6];
            case 7:
                return names[0];
            default:
                throw new IllegalArgumentException();
        }
    }

    public HijriDate(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        if (timeZone == null) {
            Intrinsics.checkNotNullParameter(null, "timeZone");
            throw null;
        }
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        // recompute must run first so year, month and dayOfMonth are filled in before anything
        // reads them.
        recompute();
        setFirstDayOfWeek(getFirstDayOfWeek());
    }

    @Override
    public void recompute() {
        year = this.calendar.get(1);
        month = this.calendar.get(2);
        dayOfMonth = this.calendar.get(5);
    }

    // bit 1 of i selects the default time zone, bit 2 the Japanese locale
    public HijriDate(TimeZone timeZone, Locale locale, int i) {
        // An argument is ignored when its bit is set. For example, i = 3 uses
        // TimeZone.getDefault() and a new "ja" locale whatever was passed.
        this((i & 1) != 0 ? TimeZone.getDefault() : timeZone, (i & 2) != 0 ? new Locale("ja") : locale);
    }
}
