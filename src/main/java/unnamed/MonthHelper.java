package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the screens.
 */
public class MonthHelper {
    /** The form the API sends dates in, e.g. a date of birth "1990-04-23". */
    public static final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
}
