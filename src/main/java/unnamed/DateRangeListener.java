/*
 * Reacts to a chosen start and end date for the appreciation filter. It reads the day, month and
 * year of each calendar and labels the custom radio button with the range. It then stores the
 * custom range type and both dates on the fragment. Each date is formatted twice: once with the
 * month name for display and once with the month number for storage. Nothing happens when either
 * calendar is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioButton;

import com.root.cerra_rewards.R;

public final class DateRangeListener implements DateRangeCallback {
    public final AppreciationFilterFragment fragment;

    @Override
    public final void onDatesSet(final BaseCalendar startCalendar, final BaseCalendar endCalendar) {
        if (startCalendar != null && endCalendar != null) {
            // Fields 5, 2 and 1 are the day of month, the zero-based month and the year
            final String startDateDay = String.valueOf(startCalendar.getField(5));
            // One is added so the month becomes 1 to 12, as monthName and the stored date
            // expect.
            final String startDateMonth = String.valueOf(startCalendar.getField(2) + 1);
            final String startDateYear = String.valueOf(startCalendar.getField(1));
            final String endDateDay = String.valueOf(endCalendar.getField(5));
            final String endDateMonth = String.valueOf(endCalendar.getField(2) + 1);
            final String endDateYear = String.valueOf(endCalendar.getField(1));
            final AppreciationFilterFragment fragment = this.fragment;
            // The month text is parsed back to a number for monthName. For example, a month field
            // of 2 becomes "3" and then 3.
            final Integer startMonthNumber = Integer.valueOf(startDateMonth);
            Intrinsics.checkNotNullExpressionValue(startMonthNumber, "Integer.valueOf(startDateMonth)");
            // The label text passes true and the month name, while the stored dates below pass
            // false and the numeric month text.
            final String startText = fragment.formatDateRange(true, startDateYear, fragment.monthName(startMonthNumber), startDateDay);
            final Integer endMonthNumber = Integer.valueOf(endDateMonth);
            Intrinsics.checkNotNullExpressionValue(endMonthNumber, "Integer.valueOf(endDateMonth)");
            final String endText = fragment.formatDateRange(true, endDateYear, fragment.monthName(endMonthNumber), endDateDay);
            final RadioButton customRangeButton = fragment.btnRdoCustom;
            // The button must already be bound. If it is still null, Kotlin's
            // uninitialized-property exception for btnRdoCustom is thrown and nothing is stored.
            if (customRangeButton != null) {
                customRangeButton.setText(fragment.getString(R.string.custom) + " " + startText + " to " + endText);
                fragment.setFeedRangeType(fragment.getString(R.string.custom));
                fragment.setStartDate(fragment.formatDateRange(false, startDateYear, startDateMonth, startDateDay));
                fragment.setEndDate(fragment.formatDateRange(false, endDateYear, endDateMonth, endDateDay));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnRdoCustom");
            // The call above always throws, so this line is never reached.
            throw null;
        }
    }

    public DateRangeListener(final AppreciationFilterFragment fragment) {
        this.fragment = fragment;
    }
}
