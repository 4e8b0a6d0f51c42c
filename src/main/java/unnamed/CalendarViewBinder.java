/*
 * Callback that copies the controller calendar's first day of week onto the given calendar, then
 * hands that calendar to the PrimeCalendarView inside the bound view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.view.View;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class CalendarViewBinder extends Lambda implements Function1<BaseCalendar, Unit> {
    public final View view;
    public final DatePickerController controller;

    public CalendarViewBinder(View view, DatePickerController controller, Typeface typeface) {
        super(1);
        this.view = view;
        this.controller = controller;
    }

    @Override
    public Unit invoke(BaseCalendar baseCalendar) {
        // A null calendar reaches the Kotlin null check on "day", which throws, so the method
        // returns only for a non-null calendar.
        if (baseCalendar != null) {
            baseCalendar.setFirstDayOfWeek(DatePickerController.getCalendar(this.controller).getFirstDayOfWeek());
            ((PrimeCalendarView) this.view.findViewById(PickerIdRes.calendarView)).l(baseCalendar);
            return Unit.a;
        }
        Intrinsics.checkNotNullParameter(null, "day");
        throw null;
    }
}
