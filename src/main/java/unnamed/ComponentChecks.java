/*
 * A holder of static date formatting that cannot be instantiated. Every call builds its own
 * formatters and uses English month names whatever the device locale.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatting helpers of the app's components.
 */
public final class ComponentChecks {

    private ComponentChecks() {
    }

    /**
     * An API date-time ("yyyy-MM-dd'T'HH:mm:ss") as a day, e.g. "03 May 2024"; a value that does not parse is
     * shown as it is.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // parse ignores text after the seconds, such as fractions or a zone, so such values
            // still format. A parse failure returns the input instead.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
