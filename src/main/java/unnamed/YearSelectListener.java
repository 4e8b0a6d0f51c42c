/*
 * Callback through which a year list reports the label the user tapped.
 */
package unnamed;

/**
 * Told which year (or month) label the user picked in a YearAdapter list.
 */
public interface YearSelectListener {
    void onYearSelected(String year);
}
