// Stand-in for the PrimeDatePicker library (not served here): its calendar date. The tree's
// decompiled copy (unnamed/BaseCalendar.kt) stays out of the build: it needs the library's
// Hijri, Persian and Japanese calendars and its calendar factory.
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** A day of a calendar: year, month (0 = January) and day of the month, and java.util.Calendar's fields. */
public abstract class BaseCalendar {
    public final Locale locale;
    public int year;
    public int month;
    public int dayOfMonth;
    public GregorianCalendar calendar;

    protected BaseCalendar(TimeZone zone, Locale locale) {
        this.locale = locale;
        this.calendar = new GregorianCalendar(zone, locale);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }


    /** Moves to the given day (month 0 = January). */
    public void setDate(int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** A java.util.Calendar field (Calendar.YEAR, MONTH, DAY_OF_MONTH, ...). */
    public int getField(int field) {
        return calendar.get(field);
    }

    public abstract CalendarType getType();
}
