/*
 * No-argument callback that reads the single day picked in the calendar view and copies the picker
 * calendar's first day of week onto it. It then passes that day back to the view's l method and
 * always returns Unit.INSTANCE.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class CalendarPickAction extends Lambda implements ActionProvider<Unit> {
    public final View view;

    @Override
    public final Object invoke() {
        BaseCalendar calendar = ((PrimeCalendarView)this.view.findViewById(ViewId.calendarView)).getPickedSingleDayCalendar();
        // With no day picked the lookup gives null, so nothing changes and Unit is still returned.
        if (calendar != null) {
            calendar.setFirstDayOfWeek(DatePickerController.getCalendar(this.picker).getFirstDayOfWeek());
            ((PrimeCalendarView)this.view.findViewById(ViewId.calendarView)).l(calendar);
        }

        return Unit.INSTANCE;
    }

    public final DatePickerController picker;

    public CalendarPickAction(View view, DatePickerController picker, Typeface typeface) {
        super(0);
        this.view = view;
        this.picker = picker;
    }
}
