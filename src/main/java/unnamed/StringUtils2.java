package unnamed;

/**
 * String helpers shared by the app's screens.
 */
public class StringUtils2 {
    /** The value with the prefix in front, e.g. "Token " + token. */
    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }
}
