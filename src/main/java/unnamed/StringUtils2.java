package unnamed;

/**
 * String helpers shared by the app's screens.
 */
public class StringUtils2 {
    /** The value with the prefix in front, e.g. "Token " + token. */
    /** A builder that starts with the given text (the start of a toString). */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String appendTail(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }

    /** A URL under the base: the base followed by the path (facility categories). */
    public static StringBuilder buildCategoryUrl(String baseUrl, String path) {
        return new StringBuilder(baseUrl).append(path);
    }

    /** A URL under the base with its query started: the base, the path and the first parameter's name. */
    public static StringBuilder buildLocationsUrl(String baseUrl, String path, String firstParameter) {
        return new StringBuilder(baseUrl).append(path).append(firstParameter);
    }

    /** The text of a field without leading and trailing blanks. */
    public static String getText(android.widget.TextView view) {
        return view.getText().toString().trim();
    }

    /** Inflates a list row's layout for its parent (RecyclerView adapters). */
    public static android.view.View inflate(android.view.ViewGroup parent, int layout, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
