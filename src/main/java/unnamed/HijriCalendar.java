/*
 * Keeps a Hijri year, zero-based month and day of month in step with the inherited
 * java.util.Calendar: setFromCalendar reads the calendar's date as an ISO date and converts it
 * through IslamicChronology, and syncToCalendar converts the Hijri fields back and writes them
 * into the calendar. Day-of-year arithmetic picks the leap or common month-offset table from
 * CalendarData with the rule (11 * |year| + 14) mod 30 < 11. Month and weekday names come from
 * Arabic tables when the locale's language is ar, otherwise from the default tables.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class HijriCalendar extends AbstractCalendar {
    // Bit 0 of the mask selects the default time zone, bit 1 the Arabic locale
    public HijriCalendar(TimeZone timeZone, Locale locale, int mask) {
        // With bit 0 clear the given time zone is passed on.
        this((mask & 1) != 0 ? TimeZone.getDefault() : timeZone,
                (mask & 2) != 0 ? new Locale("ar") : locale);
    }

    public HijriCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        // These checks run only after super() has already received both arguments, so a null still
        // reaches the superclass constructor first.
        if (timeZone == null) {
            Intrinsics.checkNotNullParameter(null, "timeZone");
            throw null;
        }
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        // firstDayOfWeek is already 7 at this point because field initializers run right after
        // super(), so the calendar's first day becomes Calendar.SATURDAY.
        setFromCalendar();
        int i = this.firstDayOfWeek;
        this.calendar.setFirstDayOfWeek(i);
    }

    @Override
    public CalendarType getCalendarType() {
        return CalendarType.HIJRI;
    }

    @Override
    public int getDayOfYear() {
        int _year = this.year;
        int _month = this.month;
        int _dayOfMonth = this.dayOfMonth;
        // Math.abs keeps the remainder non-negative, as Java's % takes the dividend's sign. For
        // year 1445, (15895 + 14) mod 30 = 9, which is below 11, so the leap table is used and the
        // result is its entry for the zero-based month plus the day.
        int[] dayOfYearMap = ((Math.abs(_year) * 11 + 14) % 30 < 11
                ? CalendarData.leapMonthOffsets : CalendarData.commonMonthOffsets);
        return dayOfYearMap[_month] + _dayOfMonth;
    }

    @Override
    public void setFromCalendar() {
        HijriCalendar HijriCalendar = this;
        int _calJavaYear = calendar.get(Calendar.YEAR);
        int _calJavaMonth = calendar.get(Calendar.MONTH);
        int _calJavaDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based while IsoDate and MONTH_OF_YEAR count from 1, hence the +1
        // here and the -1 below; the stored month stays zero-based.
        IslamicDate localDate = IslamicChronology.dateFrom(IsoDate.of(_calJavaYear, _calJavaMonth + 1, _calJavaDayOfMonth));
        int gYear = localDate.get(CalendarField.YEAR);
        int gMonth = localDate.get(CalendarField.MONTH_OF_YEAR) - 1;
        int gDay = localDate.get(CalendarField.DAY_OF_MONTH);
        HijriCalendar.year = gYear;
        HijriCalendar.month = gMonth;
        HijriCalendar.dayOfMonth = gDay;
    }

    @Override
    public void syncToCalendar() {
        IsoDate localDate = IsoDate.from(IslamicChronology.date(year, month + 1, dayOfMonth));
        int calJavaYear = localDate.get(CalendarField.YEAR);
        int calJavaMonth = localDate.get(CalendarField.MONTH_OF_YEAR) - 1;
        int calJavaDayOfMonth = localDate.get(CalendarField.DAY_OF_MONTH);
        // Only year, month and day are set; the calendar's time-of-day fields keep their values.
        this.calendar.set(calJavaYear, calJavaMonth, calJavaDayOfMonth);
    }

    @Override
    public int daysInMonth(int i, int j) {
        // Receives the Hijri year and zero-based month, which is how getDaysInCurrentMonth passes
        // them.
        return CalendarData.monthLengths.daysInMonth(i, j);
    }

    @Override
    public int daysInYear(int i) {
        // Tabular Islamic leap year rule: (11 * year + 14) mod 30 < 11
        final int mDec = 11;
        final int kIslamicLeapOffset = 14;
        final int kIslamicLeapPeriod = 30;
        final int kIslamicLeapThreshold = 11;

        int abs = Math.abs(i);
        boolean b = (((abs * mDec) + kIslamicLeapOffset) % (kIslamicLeapPeriod)) < kIslamicLeapThreshold;
        int[] leap = CalendarData.leapMonthOffsets;
        int[] common = CalendarData.commonMonthOffsets;
        // Entry 12, one past the last zero-based month, is returned as the year length, so both
        // tables need at least 13 entries.
        return (b ? leap : common)[12];
    }

    @Override
    public CalendarDate toDate(int y, int doy) {
        final int of = (Math.abs(y) * 11 + 14) % 30;
        final boolean b = of < 11;

        int[] leap = CalendarData.leapMonthOffsets;
        int[] common = CalendarData.commonMonthOffsets;
        int[] doyTable = b ? leap : common;

        int maxMonth = 0;
        int maxLen = doyTable.length;
        // The loop never breaks, so the last i whose range (table[i], table[i+1]] holds doy wins;
        // a doy at or below table[0] matches nothing and stays in month 0. With a table starting
        // 0, 30, 59, doy 30 gives month 0 day 30 and doy 31 gives month 1 day 1.
        for (int i = 0; i < maxLen; i++) {
            if (doy > doyTable[i] && doy <= doyTable[i + 1])
                maxMonth = i;
        }
        int mo = maxMonth;
        int da = doy - doyTable[maxMonth];

        return new CalendarDate(y, mo, da);
    }

    @Override
    public String getMonthName() {
        int i =month;
        Locale locale = this.locale;
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        String language = locale.getLanguage();
        // Only a language code equal to ar, whose hash is also checked against 3121, selects the
        // Arabic table; month indexes either table directly.
        return (language != null && language.hashCode() == 3121 && language.equals("ar") ? CalendarData.arabicMonthNames : CalendarData.monthNames)[i];
    }

    @Override
    public String getShortMonthName()
    {
        int i =month;
        Locale locale = this.locale;
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        String language = locale.getLanguage();
        return (language != null && language.hashCode() == 3121 && language.equals("ar") ? CalendarData.arabicShortMonthNames : CalendarData.shortMonthNames)[i];
    }

    @Override
    public String getWeekdayName() {
        Calendar calendar = this.calendar;
        int calJavaDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        boolean isArabic = false;
        if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        }
        String language = locale.getLanguage();
        if (language == null || language.hashCode() != 3121 || !language.equals("ar")) {
            isArabic = false;
        } else {
            isArabic = true;
        }
        // DAY_OF_WEEK must be 1..7; Sunday (1) to Friday (6) index the table by their own value
        // and Saturday (7) maps to 0.
        if (calJavaDayOfWeek < Calendar.SUNDAY || calJavaDayOfWeek > Calendar.SATURDAY) {
            throw new IllegalArgumentException();
        }
        // The weekday name tables start with Saturday
        return (isArabic ? CalendarData.arabicWeekdayNames : CalendarData.weekdayNames)[calJavaDayOfWeek == Calendar.SATURDAY ?
                0:
                calJavaDayOfWeek];
    }

    @Override
    public Map<Integer, Integer> getLeapCycleMap() {
        return MapUtils.mapOf(
                new Pair(3, 52),
                new Pair(4, 6),
                new Pair(5, 30),
                new Pair(6, 355),
                new Pair(8, 5)
        );
    }

    @Override
    public Map<Integer, Integer> getCommonCycleMap() {
        // Uses the same keys as getLeapCycleMap; only the values differ.
        return MapUtils.mapOf(
                new Pair(3, 1),
                new Pair(4, 0),
                new Pair(5, 1),
                new Pair(6, 1),
                new Pair(8, 1)
        );
    }

    @Override
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        // The field and the calendar are set together, so getFirstDayOfWeek matches the calendar's
        // own week setting.
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    public int getDaysInCurrentMonth() {
        HijriCalendar HijriCalendar = this;
        return HijriCalendar.daysInMonth(HijriCalendar.year, HijriCalendar.month);
    }
    /**
     * Defaults to 7, the value of Calendar.SATURDAY.
     */
    public int firstDayOfWeek = 7;
}
