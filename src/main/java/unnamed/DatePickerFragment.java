/*
 * The limits are set through setters before the dialog is shown and are saved across recreation,
 * so a rotated dialog keeps its range. The dialog always opens on the current day, not on an
 * earlier pick. The chosen day goes to the activity, cast to DateSelectionListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * The receipt date picker of the upload screens: a date picker on today, kept between the given
 * earliest and latest dates; the picked date goes to the hosting activity.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /** The upload screen that receives the picked date. */
    public interface DateSelectionListener {
        void onDateSelected(Date date);
    }

    /**
     * Milliseconds since the epoch, as DatePicker.setMinDate takes them; the value stays 0 when it
     * is never set.
     */
    private long minDate;
    private long maxDate;

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("minDate", minDate);
        outState.putLong("maxDate", maxDate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved value wins; the field's current value is only the fallback when a key is
            // absent.
            minDate = savedInstanceState.getLong("minDate", minDate);
            maxDate = savedInstanceState.getLong("maxDate", maxDate);
        }
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // The new Calendar keeps the current time of day, so the Date carries the present hours
        // and minutes on the picked day.
        picked.set(year, month, dayOfMonth);
        ((DateSelectionListener) requireActivity()).onDateSelected(picked.getTime());
    }
}
