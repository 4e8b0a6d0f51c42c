// Stand-in for the PrimeDatePicker library (not served here): its date picker dialog, for the
// range pick the app uses ("pickType" RANGE_START). The tree's decompiled copy
// (unnamed/DatePickerDialog2.java) stays out of the build: it needs the library's picker delegate,
// calendar view and selection bar, which no served package has. This one picks the first and the
// last day on two of Android's date pickers.
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.root.cerra_rewards.R;

/**
 * Shows the range pickers, opening on "initialDateCalendar" (type-language-firstDayOfWeek-year-
 * month-day, month 0 = January) with weeks from "firstDayOfWeek"; Done hands the range to the
 * callback set with onResult, refused (with a message) while the end is before the start.
 */
public final class DatePickerDialog2 extends BaseDialogFragment implements RequestCallbacks {
    public DateRangeCallback callback;

    public DatePickerDialog2() {
        super(R.layout.fragment_date_picker_dialog);
    }

    @Override
    public void onResult(ResultData resultData) {
        this.callback = (DateRangeCallback) resultData;
    }

    /** Shows the dialog (the picker interface's show). */
    @Override
    public void onFailure(FragmentManager fm, String tag) {
        show(fm, tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DatePicker start = view.findViewById(R.id.dpRangeStart);
        DatePicker end = view.findViewById(R.id.dpRangeEnd);
        Bundle args = requireArguments();
        int firstDayOfWeek = args.getInt("firstDayOfWeek", java.util.Calendar.SUNDAY);
        start.setFirstDayOfWeek(firstDayOfWeek);
        end.setFirstDayOfWeek(firstDayOfWeek);
        String initial = args.getString("initialDateCalendar");
        if (initial != null) {
            // Only the last three dash-separated parts are read, so the calendar type and language
            // are dropped and the date is always set on civil pickers, whereas the library opens
            // in the calendar system that was passed.
            String[] parts = initial.split("-");
            int n = parts.length;
            start.updateDate(Integer.parseInt(parts[n - 3]), Integer.parseInt(parts[n - 2]), Integer.parseInt(parts[n - 1]));
            end.updateDate(Integer.parseInt(parts[n - 3]), Integer.parseInt(parts[n - 2]), Integer.parseInt(parts[n - 1]));
        }
        Button done = view.findViewById(R.id.btnRangeDone);
        RangeThemeFactory theme = (RangeThemeFactory) args.getSerializable("themeFactory");
        if (theme != null) {
            done.setBackgroundColor(Color.parseColor(theme.color));
        }
        TextView error = view.findViewById(R.id.tvRangeError);
        done.setOnClickListener(v -> {
            // Both ends are always handed over as civil dates, whatever calendar type was asked
            // for.
            GregorianDate first = new GregorianDate();
            first.setDate(start.getYear(), start.getMonth(), start.getDayOfMonth());
            GregorianDate last = new GregorianDate();
            last.setDate(end.getYear(), end.getMonth(), end.getDayOfMonth());
            if (last.calendar.before(first.calendar)) {
                error.setText(R.string.filter_range_end_before_start);
                error.setVisibility(View.VISIBLE);
                return;
            }
            if (callback != null) {
                callback.onDatesSet(first, last);
            }
            dismissDialog(false);
        });
    }
}
