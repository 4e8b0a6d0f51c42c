/*
 * Receives the date picked in a DatePickerDialog, writes it into the shared Calendar and shows it
 * as yyyy-MM-dd in the owner fragment's tvDateOfReceipt view. The Calendar is the object passed in
 * by the caller, so the picked date stays in it afterwards, and its time-of-day fields are left
 * unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.root.cerra_rewards.R;


/**
 * Date picker listener which receives date when user selects one
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Locale.US keeps the digits ASCII whatever the device locale is. monthOfYear is
        // zero-based, as Calendar.MONTH expects, so 0 prints as 01.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US);
        AppCompatTextView tvDate = (AppCompatTextView) owner._$_findCachedViewById(R.id.tvDateOfReceipt);
        if (tvDate == null) {
            // If the view is missing, a NullPointerException is thrown instead of the update being
            // skipped.
            Intrinsics.throwNpe();
        }
        Calendar cal = calendar;
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        tvDate.setText(dateFormat.format(cal.getTime()));
    }

    public final ReceiptStatusFragment owner;

    public final Calendar calendar;

    public DatePickerListener(ReceiptStatusFragment owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }
}
