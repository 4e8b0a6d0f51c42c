/*
 * Click handler that moves a date picker to another year. It sets a Calendar to the year held in
 * monthIndex and the picker's current month, turns that into a Month, and clamps it between the
 * constraint start and end. It then makes that month current and switches to day mode.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public class MonthClickListener implements View.OnClickListener {

    public final YearAdapter2 holder;
    public final int monthIndex;

    public MonthClickListener(YearAdapter2 holder, int monthIndex) {
        this.holder = holder;
        this.monthIndex = monthIndex;
    }

    @Override
    public void onClick(View v) {
        // monthIndex is used as the year value here; the month always comes from the picker's
        // current month.
        int year = this.monthIndex;
        int month = holder.materialCalendar.currentMonth.month;
        Calendar calendar = CalendarUtils.getCalendar();
        calendar.set(1, year);
        calendar.set(2, month);
        Month month2 = new Month(calendar);
        CalendarConstraints calendarConstraints = holder.materialCalendar.calendarConstraints;
        // keep the picked month inside the allowed range
        if (month2.compareTo(calendarConstraints.start) < 0) {
            month2 = calendarConstraints.start;
        } else {
            if (month2.compareTo(calendarConstraints.end) > 0) {
                month2 = calendarConstraints.end;
            }
        }
        // The month is set before the mode changes, so day view opens on the clamped month.
        holder.materialCalendar.setCurrentMonth(month2);
        holder.materialCalendar.setDisplayMode(DatePickerView.DisplayMode.DAY);
    }
}
