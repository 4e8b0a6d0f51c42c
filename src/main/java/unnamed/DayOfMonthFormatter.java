/*
 * Holds a SimpleDateFormat with pattern "d", which gives the unpadded day of the month (5, not
 * 05). It uses the locale that was the default when the object was created.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * An implementation of {@link DateLabelFormatter}.
 */
public class DayOfMonthFormatter implements DateLabelFormatter {
    public final DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());

}
