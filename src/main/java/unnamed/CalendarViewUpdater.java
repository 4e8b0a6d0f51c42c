/*
 * Runnable that moves a PrimeCalendarView to a stored year and month: it takes the current date
 * from the DatePickerController for the owner's host, overwrites its year and then its month, and
 * passes it to the calendar view inside the owner's view.
 */
package unnamed;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class CalendarViewUpdater implements Runnable {
    public final int month;
    public final CalendarOwner owner;
    public final int year;

    @Override
    public final void run() {
        CalendarModel currentDate = DatePickerController.getInstance(this.owner.host).getCurrentDate();
        // Year goes in first with the existing month and day kept; setMonth then swaps in the
        // stored month.
        currentDate.setDate(this.year, currentDate.month, currentDate.dayOfMonth);
        currentDate.setMonth(this.month);
        ((PrimeCalendarView) this.owner.view.findViewById(R.id.calendarView)).n(currentDate, true);
    }

    public CalendarViewUpdater(CalendarOwner calendarOwner, int year, int month) {
        this.owner = calendarOwner;
        this.year = year;
        this.month = month;
    }
}
