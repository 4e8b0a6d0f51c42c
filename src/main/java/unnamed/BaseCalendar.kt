/*
 * Wraps a GregorianCalendar that holds the instant, beside year, month and dayOfMonth fields that
 * subclasses fill in. The abstract members supply each calendar system's names, patterns and
 * limits. Week counts build a fresh calendar of the same type through CalendarFactory, set it to
 * the first day of the month or year, and turn its weekday into an offset from getFirstDayOfWeek.
 * Equality, hashing and ordering all go by the wrapped calendar, not by the cached fields.
 */
package unnamed

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class BaseCalendar constructor(zone: TimeZone, val locale: Locale) : Comparable<BaseCalendar> {
    /**
     * Cached date parts read by setMonth, the week counts and formatDate. The base setField,
     * setDate and addField change only calendar, not these. Month is zero-based, as the
     * setDate(year, 0, 1) calls for the first month show.
     */
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var dayOfMonth = 0

    @JvmField var calendar: GregorianCalendar = GregorianCalendar(zone, locale)

    open fun setField(field: Int, value: Int) = calendar.set(field, value)

    open fun setDate(year: Int, month: Int, day: Int) = calendar.set(year, month, day)

    /**
     * Takes year and day from the cached fields, not from the values held in calendar.
     */
    fun setMonth(month: Int) = setDate(year, month, dayOfMonth)

    fun getWeeksInMonth(): Int {
        // Weeks from the weekday of the month's first day up to the current day of the month
        val firstDay = CalendarFactory.createCalendar(getType())
        firstDay.setDate(year, month, 1)
        val offset = getWeekdayOffset(firstDay.getField(Calendar.DAY_OF_WEEK))
        // Counts only up to dayOfMonth, not to the month's end: with offset 3 and day 30, 33 days
        // give 4 full weeks plus 5 days, so 5.
        val days = dayOfMonth
        val totalDays = offset + days
        var weeksInMonth = totalDays / 7
        val remDays = totalDays % 7
        if (remDays > 0) {
            weeksInMonth += 1
        }
        return weeksInMonth
    }

    /**
     * Uses the weekday offset of January 1 and adds the days in the year, and rounds any partial
     * week up.
     */
    fun getWeeksInYear(): Int {
        // Weeks from the weekday of the year's first day plus the days in the year
        val firstDay = CalendarFactory.createCalendar(getType())
        firstDay.setDate(year, 0, 1)
        val offset = getWeekdayOffset(firstDay.getField(Calendar.DAY_OF_WEEK))
        val nextYear = CalendarFactory.createCalendar(getType())
        nextYear.setDate(year + 1, 0, 1)
        // Divides the millisecond gap by one day and rounds, so an hour gained or lost to daylight
        // saving still yields a whole number of days.
        val days = Math.round((nextYear.calendar.timeInMillis - firstDay.calendar.timeInMillis) / 86400000.0).toInt()
        val totalDays = offset + days
        var weeksInYear = totalDays / 7
        val remDays = totalDays % 7
        if (remDays > 0) { weeksInYear += 1 }

        return weeksInYear
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is BaseCalendar) {
            calendar == other.calendar
        } else {
            false
        }
    }

    open fun addField(field: Int, amount: Int) = calendar.add(field, amount)

    fun getWeekdayOffset(dayOfWeek: Int): Int {
        // Weekdays before the first day of week are moved on by 7: with Monday (2) first, Sunday
        // (1) becomes 8 and gives offset 6.
        val dayOfWeek2 = if (dayOfWeek < getFirstDayOfWeek()) dayOfWeek + 7 else dayOfWeek
        return (dayOfWeek2 - getFirstDayOfWeek()) % 7
    }

    override fun hashCode(): Int = calendar.hashCode()

    fun copy(): BaseCalendar {
        val calendarType = getType()
        val timeZone = calendar.timeZone
        // The subclass is chosen by the declaration order of CalendarType
        val result = when (calendarType.ordinal) {
            0 -> GregorianDate(timeZone, locale)
            1 -> IslamicDate(timeZone, locale)
            2 -> HijriDate(timeZone, locale)
            3 -> PersianCalendar(timeZone, locale)
            else -> throw NoWhenBranchMatchedException()
        }
        // The cloned calendar keeps the copy independent of this instance. The first day of week
        // is set before recompute is called.
        result.calendar = calendar.clone() as GregorianCalendar
        result.setFirstDayOfWeek(getFirstDayOfWeek())
        result.recompute()

        return result
    }

    abstract fun normalize()

    override fun compareTo(other: BaseCalendar): Int {
        val thatTime = other.calendar.timeInMillis
        val thisTime = calendar.timeInMillis
        return if (thisTime > thatTime) 1 else if (thisTime == thatTime) 0 else -1
    }

    abstract fun getMinimum(field: Int): Int

    abstract fun getMaximum(): Int

    abstract fun getActualMaximum(field: Int, value: Int): Int

    open fun getField(field: Int): Int = calendar.get(field)

    abstract fun getRange(field: Int, value: Int): CalendarRange

    abstract fun getType(): CalendarType

    abstract fun getFirstDayOfWeek(): Int

    abstract fun getDaysInMonth(): Int

    abstract fun setFirstDayOfWeek(day: Int)

    abstract fun recompute()

    abstract fun getDisplayName(): String

    abstract fun getShortName(): String

    abstract fun getPattern(): String

    companion object {
        /**
         * Indexed by the java.util.Calendar field constants, from ERA at 0 through DST_OFFSET at
         * 16.
         */
        val FIELD_NAMES = arrayOf(
                "ERA", "YEAR", "MONTH",
                "WEEK_OF_YEAR", "WEEK_OF_MONTH", "DAY_OF_MONTH",
                "DAY_OF_YEAR", "DAY_OF_WEEK", "DAY_OF_WEEK_IN_MONTH",
                "AM_PM", "HOUR", "HOUR_OF_DAY",
                "MINUTE", "SECOND", "MILLISECOND",
                "ZONE_OFFSET", "DST_OFFSET")
    }

    override fun toString(): String {
        val name = super.toString()
        val sb = name.substring(0, name.length - 1)
        formatDate()
        return name
    }

    fun formatDate(): String {
        // Month is shifted by one for display, so the cached value 0 prints as 1. Each part is
        // formatted through NumberFormatUtils with this calendar's locale.
        val day = NumberFormatUtils.format(locale, year) + "/" + NumberFormatUtils.format(locale, month+1) + "/" + NumberFormatUtils.format(locale, dayOfMonth)

        return day
    }
}
