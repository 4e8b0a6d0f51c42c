/*
 * Supplies the weekday header cells of a calendar grid: each position maps to a Calendar
 * day-of-week value counted from the locale's first day of the week, and getView writes that day's
 * short or narrow name as the cell text and its long name into an accessibility description. One
 * Calendar field is shared by every cell, so getView sets its day of week before reading any name
 * from it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayHeaderAdapter extends BaseAdapter {
    // Calendar.NARROW_FORMAT on API 26+, otherwise Calendar.SHORT
    public static final int DAY_OF_WEEK_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    public final Calendar calendar = CalendarUtils.f();
    /**
     * getMaximum(7) is the largest DAY_OF_WEEK value, 7 for a Gregorian calendar, and sets the
     * number of columns.
     */
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    @Override
    public int getCount() {
        return this.daysInWeek;
    }

    @Override
    public Object getItem(int i) {
        if (i >= this.daysInWeek) {
            return null;
        }
        // Wraps past the end of the week: with firstDayOfWeek 2 (Monday) and 7 days, position 6
        // gives 8, reduced to 1 (Sunday).
        int i2 = i + this.firstDayOfWeek;
        int i3 = this.daysInWeek;
        return Integer.valueOf(i2 > i3 ? i2 - i3 : i2);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // A recycled view is reused; otherwise the cell is inflated, and its root must be a
        // TextView for the cast to succeed.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.mtrl_calendar_day_of_week, viewGroup, false);
        }
        Calendar calendar2 = this.calendar;
        int i2 = i + this.firstDayOfWeek;
        int i3 = this.daysInWeek;
        if (i2 > i3) {
            i2 -= i3;
        }
        calendar2.set(7, i2);
        textView.setText(this.calendar.getDisplayName(7, DAY_OF_WEEK_NAME_STYLE, Locale.getDefault()));
        // Style 2 is Calendar.LONG, so screen readers get the full day name inside the formatted
        // header string.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(StringResources.mtrl_picker_day_of_week_column_header), new Object[]{this.calendar.getDisplayName(7, 2, Locale.getDefault())}));
        return textView;
    }
}
