/*
 * A Persian calendar built on AbstractCalendar, using the inherited Gregorian calendar alongside
 * the year, month and dayOfMonth fields. gregorianToPersian fills the Persian fields from the
 * calendar, and persianToGregorian writes them back. Whichever side was changed must be converted
 * before the other side is read. The constructor runs gregorianToPersian once so both start in
 * agreement. Months are zero-based and days one-based. Year length, day of year and
 * dayOfYearToDate all use the same 2820-year leap test over PersianData's cumulative day tables.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Persian calendar
 */
public final class PersianCalendar extends AbstractCalendar {

    public int firstDayOfWeek;

    public PersianCalendar(TimeZone timeZone, Locale locale, int i) {
        // Bit 1 of i swaps in the default time zone and bit 2 swaps in a "fa" locale. For example,
        // i = 3 ignores both arguments and i = 2 keeps timeZone.
        this((i & 1) != 0 ? TimeZone.getDefault() : timeZone, (i & 2) != 0 ? new Locale("fa") : locale);
    }

    public PersianCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        this.firstDayOfWeek = 7;
        gregorianToPersian();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    public int getMonthLength(int year, int month) {
        return PersianData.INSTANCE.monthLength(year, month);
    }

    @Override
    public int getDaysInYear(int year) {
        // Leap year test of the 2820-year cycle
        double shifted = year - 474L;
        // Flooring the cycle start keeps yearInCycle in 474..3293, even for years before 474. A
        // remainder of scaled mod 2816 below 682 means leap. Year 474 gives 512 × 682 = 349184,
        // remainder 0, leap. Year 475 gives 349866, remainder 682, not leap.
        double cycleStart = Math.floor(shifted / 2820.0) * 2820.0;
        double yearInCycle = (long) (shifted - cycleStart) + 474L;
        double scaled = (yearInCycle + 38.0) * 682.0;
        boolean leap = (long) (scaled - Math.floor(scaled / 2816.0) * 2816.0) < 682L;
        // Index 12 holds the cumulative total after the last month, which is the length of the
        // year.
        return leap ? PersianData.LEAP_ACCUMULATED_DAYS[12] : PersianData.ACCUMULATED_DAYS[12];
    }

    @Override
    public Map<Integer, Integer> getMaximums() {
        return MapUtils.mapOf(new ValuePair(Integer.valueOf(3), 54),
                new ValuePair(Integer.valueOf(4), 6),
                new ValuePair(Integer.valueOf(5), 31),
                new ValuePair(Integer.valueOf(6), 366),
                new ValuePair(8, 5));
    }

    @Override
    public Map<Integer, Integer> getMinimums() {
        return MapUtils.mapOf(new ValuePair(Integer.valueOf(3), Integer.valueOf(1)),
                new ValuePair(Integer.valueOf(4), 0),
                new ValuePair(Integer.valueOf(5), Integer.valueOf(1)),
                new ValuePair(Integer.valueOf(6), Integer.valueOf(1)),
                new ValuePair(Integer.valueOf(8), Integer.valueOf(1)));
    }

    @Override
    public int getDayOfYear() {
        // Leap year test of the 2820-year cycle
        double shifted = year - 474L;
        double cycleStart = Math.floor(shifted / 2820.0) * 2820.0;
        double yearInCycle = (long) (shifted - cycleStart) + 474L;
        double scaled = (yearInCycle + 38.0) * 682.0;
        boolean leap = (long) (scaled - Math.floor(scaled / 2816.0) * 2816.0) < 682L;
        // The days before the zero-based month plus the one-based dayOfMonth give a one-based day
        // of the year.
        return (leap ? PersianData.LEAP_ACCUMULATED_DAYS[month] : PersianData.ACCUMULATED_DAYS[month]) + dayOfMonth;
    }

    @Override
    public CalendarDate dayOfYearToDate(int year, int dayOfYear) {
        int[] days;
        // Leap year test of the 2820-year cycle
        double shifted = year - 474L;
        double cycleStart = Math.floor(shifted / 2820.0) * 2820.0;
        double yearInCycle = (long) (shifted - cycleStart) + 474L;
        double scaled = (yearInCycle + 38.0) * 682.0;
        long gr = (long) (scaled - Math.floor(scaled / 2816.0) * 2816.0);
        if (gr < 682)
            days = PersianData.LEAP_ACCUMULATED_DAYS; else
                days = PersianData.ACCUMULATED_DAYS;

        int m = 0;
        // Picks the month m where days[m] < dayOfYear <= days[m+1]. The day is the distance past
        // days[m], which reverses getDayOfYear.
        for (int i = 0; i < days.length; i++)
            if (dayOfYear > days[i] && dayOfYear <= days[i + 1])
                m = i;
        int d = dayOfYear - days[m];
        return new CalendarDate(year, m, d);
    }

    @Override
    public String getMonthName() {
        return ("fa".equals(locale.getLanguage()) ? PersianData.MONTH_NAMES_FA : PersianData.MONTH_NAMES)[month];
    }

    @Override
    public String getShortMonthName() {
        return ("fa".equals(locale.getLanguage()) ? PersianData.SHORT_MONTH_NAMES_FA : PersianData.SHORT_MONTH_NAMES)[month];
    }

    @Override
    public String getWeekDayName() {
        int gregorianWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        String[] dayOfWeekNames = ("fa".equals(locale.getLanguage()) ? PersianData.WEEKDAY_NAMES_FA : PersianData.WEEKDAY_NAMES);
        String result;
        // Saturday maps to name index 0 and Friday to 6, so the name arrays must begin with
        // Saturday.
        switch (gregorianWeekday) {
            case Calendar.SUNDAY:
                result = dayOfWeekNames[1];
                break;
            case Calendar.MONDAY:
                result = dayOfWeekNames[2];
                break;
            case Calendar.TUESDAY:
                result = dayOfWeekNames[3];
                break;
            case Calendar.WEDNESDAY:
                result = dayOfWeekNames[4];
                break;
            case Calendar.THURSDAY:
                result = dayOfWeekNames[5];
                break;
            case Calendar.FRIDAY:
                result = dayOfWeekNames[6];
                break;
            case Calendar.SATURDAY:
                result = dayOfWeekNames[0];
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Gregorian => Persian
     */
    @Override
    public void gregorianToPersian() {
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH);
        int gd = calendar.get(Calendar.DATE);
        if (gm > 11 || gm < -11) {
            throw new IllegalArgumentException();
        } else {
            int gy2 = gy - 1600;
            int gd2 = gd - 1;
            // Counts the days since the start of 1600 and adds one day per leap year passed, using
            // the 4, 100 and 400 rules. For gy2 = 1 this gives 366.
            int gDayNo = (365 * gy2) + (int) Math.floor((gy2 + 3) / 4) - (int) Math.floor((gy2 + 99) / 100)
                    + (int) Math.floor((gy2 + 399) / 400);
            for (int i = 0; i < gm; i++)
                gDayNo += PersianData.GREGORIAN_MONTH_DAYS[i];

            // Testing gy2 gives the same result as testing gy because 1600 is a multiple of 400.
            // The extra day applies only after February.
            if (gm > 1 && ((gy2 % 4 == 0 && gy2 % 100 != 0) || (gy2 % 400 == 0)))
                gDayNo += 1;
            // After subtracting the fixed 79, the count is split into 12053-day blocks worth 33
            // years, then 1461-day blocks worth 4 years, whose first year has 366 days. For 13914:
            // one block leaves 1861, and one 4-year block gives py 1016 with 400 left. 400 ≥ 366
            // becomes 399, which adds one year (1017) and leaves 34.
            int pDayNo = gDayNo + gd2 - 79;
            int pCycles = (int) Math.floor(pDayNo / 12053);
            pDayNo %= 12053;
            int py = 4 * (pDayNo / 1461) + (33 * pCycles + 979);
            pDayNo %= 1461;
            if (pDayNo >= 366) {
                pDayNo--;
                py += (int) Math.floor(pDayNo / 365);
                pDayNo %= 365;
            }
            int pm = 0;
            // Only the first 11 months are walked, so whatever remains falls into the last month.
            for (; pm < 11; pm++) {
                if (pDayNo < PersianData.PERSIAN_MONTH_DAYS[pm]) {
                    break;
                }
                pDayNo -= PersianData.PERSIAN_MONTH_DAYS[pm];
            }
            year = py;
            month = pm;
            dayOfMonth = pDayNo + 1;
        }
    }

    /**
     * Persian => Gregorian
     */
    @Override
    public void persianToGregorian() {
        int y = year;
        int m = month;
        int d = dayOfMonth;
        if (m > 11 || m < -11) {
            throw new IllegalArgumentException();
        } else {
            y -= 979;
            int d2 = d - 1;
            // 365 days per year since 979, plus 8 per full 33-year cycle, plus (y % 33 + 3) / 4
            // for the unfinished cycle. Adding 79 reverses the shift used in gregorianToPersian.
            int dayNo = (y / 33 * 8) + (365 * y) + (int) Math.floor((y % 33 + 3) / 4);
            for (int i = 0; i < m; i++) dayNo += PersianData.PERSIAN_MONTH_DAYS[i];
            int days = (dayNo + d2) + 79;
            // leap starts true. It is cleared for the first year of a century after the first one
            // in a 400-year block, and for any year after the first in a 4-year block, so February
            // gets no extra day.
            int gy = (int) Math.floor(days / 146097) * 400 + 1600;
            int days2 = days % 146097;
            boolean leap = true;
            if (days2 >= 36525) {
                days2--;
                gy += (int) Math.floor(days2 / 36524) * 100;
                days2 %= 36524;
                if (days2 >= 365) {
                    days2++;
                } else {
                    leap = false;
                }
            }
            gy += (int) Math.floor(days2 / 1461) * 4;
            int days3 = days2 % 1461;
            int m2 = 0;
            if (days3 >= 366) {
                leap = false;

                days3--;
                gy += (int) Math.floor(days3 / 365);
                days3 %= 365;
            }
            while (days3 >= PersianData.GREGORIAN_MONTH_DAYS[m2] + (m2 == 1 && leap ? 1 : 0)) {
                days3 -= PersianData.GREGORIAN_MONTH_DAYS[m2] + (m2 == 1 && leap ? 1 : 0);
                m2++;
            }
            calendar.set(gy, m2, days3 + 1);
        }
    }

    /**
     * Month length for the current year and month.
     */
    @Override
    public int getCurrentMonthLength() {
        return getMonthLength(year, month);
    }

    @Override
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    public CalendarType getCalendarType() {
        return CalendarType.PERSIAN;
    }
}
