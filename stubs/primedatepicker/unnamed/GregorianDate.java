// Stand-in for the PrimeDatePicker library (not served here): its civil (Gregorian) date. The
// tree's decompiled copy (unnamed/GregorianDate.java) stays out of the build with the library's
// calendar internals it extends.
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Today in the civil calendar, in the device's zone and language. */
public final class GregorianDate extends BaseCalendar {
    public int firstDayOfWeek = Calendar.SUNDAY;

    public GregorianDate() {
        super(TimeZone.getDefault(), Locale.getDefault());
    }

    @Override
    public CalendarType getType() {
        return CalendarType.CIVIL;
    }
}
