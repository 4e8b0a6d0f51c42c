/*
 * Declares a value with a nullable timestamp and time zone, plus a shared EMPTY instance created
 * from two nulls.
 */
package unnamed;

import java.util.TimeZone;

public class DateSpec
{
    public static final DateSpec EMPTY = new DateSpec(null, null);

    public DateSpec(Long timestamp, TimeZone timeZone)
    {
    }

    public final Long timestamp = null;
    public final TimeZone timeZone = null;
}
