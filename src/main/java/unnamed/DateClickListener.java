/*
 * Each tap builds a new DatePickerDialog on the fragment's context. It opens at the year, month
 * and day the shared calendar holds at that moment and hands the chosen date to the given
 * DatePickerListener. Calendar months count from 0, as the picker's do.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/** The receipt date field: opens a date picker on the calendar's date; the pick fills the field. */
public final class DateClickListener implements View.OnClickListener {
    public final ReceiptStatusFragment fragment;
    public final DatePickerListener listener;
    public final Calendar calendar;

    public DateClickListener(ReceiptStatusFragment fragment, DatePickerListener listener, Calendar calendar) {
        this.fragment = fragment;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(fragment.requireContext(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
