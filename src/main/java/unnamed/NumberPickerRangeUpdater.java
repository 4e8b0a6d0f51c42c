/*
 * Narrows the dialog's month NumberPicker to the months valid in a chosen year, acting as a
 * one-argument Kotlin function that is handed a year. When the dialog's minDate or maxDate falls
 * in that year, its month becomes the picker's lower or upper bound. Otherwise the bounds stay at
 * 0 and 11. The selector wheel wraps only when the full range from 0 to 11 is open.
 */
package unnamed;

import android.widget.NumberPicker;

public final class NumberPickerRangeUpdater extends Lambda implements Function1<Integer, Unit> {

    public final NumberPickerDialog dialog;

    /**
     * Limits the month picker to the months allowed by the dialog's min and max dates for the given year.
     */
    public final void updatePickerRange(int year) {
        Integer matchingMinYear;
        Integer matchingMaxYear;
        // The year serves only as a flag here: matchingMinYear is non-null exactly when minDate
        // exists and its year equals the argument.
        BaseCalendar minDate = this.dialog.minDate;
        if (minDate != null) {
            if (minDate.year != year) {
                minDate = null;
            }
            if (minDate != null) {
                matchingMinYear = minDate.year;
            } else {
                matchingMinYear = null;
            }
        } else {
            matchingMinYear = null;
        }
        BaseCalendar maxDate = this.dialog.maxDate;
        if (maxDate != null) {
            if (maxDate.year != year) {
                maxDate = null;
            }
            if (maxDate != null) {
                matchingMaxYear = maxDate.year;
            } else {
                matchingMaxYear = null;
            }
        } else {
            matchingMaxYear = null;
        }
        // The defaults 0 and 11 apply when a bound is absent or lies in a different year.
        int minMonth = 0;
        if (matchingMinYear != null) {
            matchingMinYear.intValue();
            Integer minDateMonth = null;
            BaseCalendar currentMinDate = this.dialog.minDate;
            if (currentMinDate != null) {
                minDateMonth = currentMinDate.month;
            }
            if (minDateMonth != null) {
                minMonth = minDateMonth.intValue();
            }
        }
        int maxMonth = 11;
        if (matchingMaxYear != null) {
            matchingMaxYear.intValue();
            Integer maxDateMonth = null;
            BaseCalendar currentMaxDate = this.dialog.maxDate;
            if (currentMaxDate != null) {
                maxDateMonth = currentMaxDate.month;
            }
            if (maxDateMonth != null) {
                maxMonth = maxDateMonth.intValue();
            }
        }
        NumberPicker pickerForMin = NumberPickerDialog.getMonthNumberPicker(this.dialog);
        pickerForMin.setMinValue(minMonth);
        NumberPicker pickerForMax = NumberPickerDialog.getMonthNumberPicker(this.dialog);
        pickerForMax.setMaxValue(maxMonth);
        NumberPicker pickerForWrap = NumberPickerDialog.getMonthNumberPicker(this.dialog);
        // Example: if minDate has month 3 in the chosen year and maxDate is in another year, the
        // range is 3 to 11. Since 11 - 3 = 8, not 11, wrapping is off. A year that touches neither
        // bound gives 0 to 11, and wrapping is on.
        pickerForWrap.setWrapSelectorWheel(maxMonth - minMonth == 11);
    }

    @Override
    public Unit invoke(Integer obj) {
        updatePickerRange(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public NumberPickerRangeUpdater(NumberPickerDialog numberPickerDialog) {
        super(1);
        this.dialog = numberPickerDialog;
    }
}
