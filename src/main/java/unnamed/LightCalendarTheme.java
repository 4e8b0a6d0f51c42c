/*
 * Supplies the light colour set for a calendar theme. Each getter passes one matching light
 * constant from CalendarColors through the base class's resolveColor and returns the result, so
 * changing the palette means editing those constants, not this class. The only method that does
 * more is getWeekLabelTextColors, which builds a map from week-day keys 1 to 7 to one shared
 * colour. Every call resolves again, and nothing is cached in this class.
 */
package unnamed;

import android.util.SparseIntArray;

public class LightCalendarTheme extends CalendarThemeBase {

    @Override
    public int getMonthLabelTextColor() {
        return resolveColor(CalendarColors.lightMonthLabelTextColor);
    }

    @Override
    public int getDayLabelTextColor() {
        return resolveColor(CalendarColors.lightDayLabelTextColor);
    }

    /**
     * Days shown from the neighbouring month have their own colour, separate from the normal day
     * label colour above, so both must be set for a readable grid.
     */
    @Override
    public int getAdjacentMonthDayLabelTextColor() {
        return resolveColor(CalendarColors.lightAdjacentMonthDayLabelTextColor);
    }

    @Override
    public int getDisabledDayLabelTextColor() {
        return resolveColor(CalendarColors.lightDisabledDayLabelTextColor);
    }

    /**
     * The selection bar getters come in top and bottom label pairs for the single-day, range and
     * multiple-day modes, six in all; keep each pair in step when changing one.
     */
    @Override
    public int getSelectionBarSingleDayItemTopLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarSingleDayItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarSingleDayItemBottomLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarSingleDayItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemTopLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarRangeDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBottomLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarRangeDaysItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemTopLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarMultipleDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBottomLabelTextColor() {
        return resolveColor(CalendarColors.lightSelectionBarMultipleDaysItemBottomLabelTextColor);
    }

    /**
     * Button bar colours: the negative, positive and today button texts here, then the bar
     * background.
     */
    @Override
    public int getButtonBarNegativeTextColor() {
        return resolveColor(CalendarColors.lightButtonBarNegativeTextColor);
    }

    @Override
    public int getButtonBarPositiveTextColor() {
        return resolveColor(CalendarColors.lightButtonBarPositiveTextColor);
    }

    @Override
    public int getButtonBarTodayTextColor() {
        return resolveColor(CalendarColors.lightButtonBarTodayTextColor);
    }

    @Override
    public int getButtonBarBackgroundColor() {
        return resolveColor(CalendarColors.lightButtonBarBackgroundColor);
    }

    /**
     * The go-to view has its own divider, background and text colours, apart from the general
     * divider colour that follows.
     */
    @Override
    public int getGotoDividerColor() {
        return resolveColor(CalendarColors.lightGotoDividerColor);
    }

    @Override
    public int getGotoBackgroundColor() {
        return resolveColor(CalendarColors.lightGotoBackgroundColor);
    }

    @Override
    public int getGotoTextColor() {
        return resolveColor(CalendarColors.lightGotoTextColor);
    }

    @Override
    public int getDividerColor() {
        return resolveColor(CalendarColors.lightDividerColor);
    }

    @Override
    public int getSelectionBarBackgroundColor() {
        return resolveColor(CalendarColors.lightSelectionBarBackgroundColor);
    }

    @Override
    public int getElementBackgroundColor() {
        return resolveColor(CalendarColors.lightElementBackgroundColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBackgroundColor() {
        return resolveColor(CalendarColors.lightSelectionBarRangeDaysItemBackgroundColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBackgroundColor() {
        return resolveColor(CalendarColors.lightSelectionBarMultipleDaysItemBackgroundColor);
    }

    /**
     * Picked days use two backgrounds and two text colours, one set for a day inside a picked
     * range and one for a singly picked day.
     */
    @Override
    public int getPickedDayInRangeBackgroundColor() {
        return resolveColor(CalendarColors.lightPickedDayInRangeBackgroundColor);
    }

    @Override
    public int getPickedDayBackgroundColor() {
        return resolveColor(CalendarColors.lightPickedDayBackgroundColor);
    }

    @Override
    public int getPickedDayInRangeLabelTextColor() {
        return resolveColor(CalendarColors.lightPickedDayInRangeLabelTextColor);
    }

    @Override
    public int getPickedDayLabelTextColor() {
        return resolveColor(CalendarColors.lightPickedDayLabelTextColor);
    }

    @Override
    public int getTodayLabelTextColor() {
        return resolveColor(CalendarColors.lightTodayLabelTextColor);
    }

    @Override
    public SparseIntArray getWeekLabelTextColors() {
        // A capacity of 7 matches the seven keys put below; the keys run 1 to 7, not 0 to 6, so
        // lookups must use 1-based day numbers.
        SparseIntArray weekLabelsArray = new SparseIntArray(7);
        // One colour is resolved once and shared by all seven days, so no weekday is styled apart
        // in this theme; giving a day a different colour means putting a different value for its
        // key.
        int weekDayTextColor = resolveColor(CalendarColors.lightWeekLabelTextColor);
        weekLabelsArray.put(1, weekDayTextColor);
        weekLabelsArray.put(2, weekDayTextColor);
        weekLabelsArray.put(3, weekDayTextColor);
        weekLabelsArray.put(4, weekDayTextColor);
        weekLabelsArray.put(5, weekDayTextColor);
        weekLabelsArray.put(6, weekDayTextColor);
        weekLabelsArray.put(7, weekDayTextColor);
        return weekLabelsArray;
    }
}
