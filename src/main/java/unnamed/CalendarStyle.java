/*
 * Declares the read-only settings a calendar view takes from its style, on top of those from
 * BaseCalendarStyle: sizes, paddings, margins, colors, text styles, animation, paging limits and
 * selection options. Implementers supply every value, and nothing here changes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.animation.Interpolator;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public interface CalendarStyle extends BaseCalendarStyle {
    boolean isWeekendHighlighted();

    BackgroundShapeType getPickedDayBackgroundShapeType();

    int getMinMonths();

    int getAnimationDuration();

    float getCornerRatio();

    int getHeaderTextSize();

    int getDayTextStyle();

    PrimeCalendarView.a getViewType();

    /**
     * Returns a mapper from a CalendarDate to a String; getLabelMap returns a mapper of the same
     * shape.
     */
    ValueMapper<CalendarDate, String> getDayLabelMap();

    int getSelectedTextColor();

    int getDayPaddingEnd();

    int getDayHeight();

    int getMarginTop();

    int getWeekTextSize();

    Interpolator getInterpolator();

    int getDayTextColor();

    int getWeekHeight();

    int getSpanCount();

    int getColumnCount();

    boolean isDayLabelsVisible();

    int getDayPaddingStart();

    SparseIntArray getCustomColors();

    int getTextGravity();

    int getIndicatorCount();

    int getHeaderHeight();

    boolean isDayBorderVisible();

    int getStrokeWidth();

    int getDayBackgroundColor();

    int getMinYear();

    int getDayLineColor();

    int getWeekLabelTextColor();

    int getMaxMonths();

    boolean isRangeEnabled();

    int getFirstDayOfWeek();

    int getDayWidth();

    ValueMapper<CalendarDate, String> getLabelMap();

    int getPickedDayRoundSquareCornerRadius();

    int getTodayMarkerSize();

    int getMarginBottom();

    int getStartPosition();

    int getDayHeightLimit();

    int getPadding2();

    int getMaxDays2();
}
