/*
 * An action with no arguments that switches the calendar view to range-end picking. If a range end
 * is already picked, it sets that range end's first day of week to match the controller's calendar
 * and passes it to the view's n with true.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class RangeEndPicker extends Lambda implements ActionProvider<Unit> {
    public final DatePickerController this$0;
    public final View view;

    @Override
    public Unit invoke() {
        ((PrimeCalendarView) this.view.findViewById(ViewIds2.calendarView)).setPickType(DataSourceInfo.RANGE_END);
        BaseCalendar pickedRangeEndCalendar = ((PrimeCalendarView) this.view.findViewById(ViewIds2.calendarView)).getPickedRangeEndCalendar();
        // When no range end has been picked, only the pick type changes.
        if (pickedRangeEndCalendar != null) {
            pickedRangeEndCalendar.setFirstDayOfWeek(DatePickerController.getCalendar(this.this$0).getFirstDayOfWeek());
            ((PrimeCalendarView) this.view.findViewById(ViewIds2.calendarView)).n(pickedRangeEndCalendar, true);
        }
        return Unit.INSTANCE;
    }

    public RangeEndPicker(View view, DatePickerController datePickerController, Typeface typeface) {
        // The arity of 0 matches invoke, which takes no arguments.
        super(0);
        this.view = view;
        this.this$0 = datePickerController;
    }
}
