/*
 * Extends CalendarSource with getters for calendar picker settings. Most return an int, such as
 * counts, day bounds, resources, sizes, padding and pick mode. Four return a function that maps a
 * BaseCalendar to a display string.
 */
package unnamed;

public interface CalendarSelectionSource extends CalendarSource {

    int getCellCount();

    int getColorRes();

    int getDayOfMonth();

    int getEndDay();

    int getFirstWeekDay();

    int getFooterLabel();

    int getHeaderLabel();

    int getIconRes();

    int getMaxCount();

    int getMaxDays();

    int getMinCount();

    int getMonthCount();

    int getPadding();

    int getPickMode();

    int getRangeSize();

    int getStartDay();

    SingleArgFunction<BaseCalendar, String> getSubtitles();

    SingleArgFunction<BaseCalendar, String> getTitles();

    int getTextSize();

    SingleArgFunction<BaseCalendar, String> getTopLabels();

    SingleArgFunction<BaseCalendar, String> getCaptions();

    int getYearCount();
}
