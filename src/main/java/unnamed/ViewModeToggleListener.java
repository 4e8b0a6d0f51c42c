/*
 * Click handler that switches a date picker between its day and year display modes.
 */
package unnamed;

import android.view.View;

public class ViewModeToggleListener implements View.OnClickListener {
    public final DatePickerView datePickerView;

    public ViewModeToggleListener(DatePickerView datePickerView) {
        this.datePickerView = datePickerView;
    }

    @Override
    public void onClick(View view) {
        DatePickerView.DisplayMode displayMode = this.datePickerView.displayMode;
        DatePickerView.DisplayMode displayMode2 = DatePickerView.DisplayMode.DAY;
        DatePickerView.DisplayMode displayMode3 = DatePickerView.DisplayMode.YEAR;
        // Only YEAR and DAY swap with each other. Any other display mode is left unchanged by a
        // click.
        if (displayMode == displayMode3) {
            this.datePickerView.setDisplayMode(displayMode2);
        } else if (displayMode == displayMode2) {
            this.datePickerView.setDisplayMode(displayMode3);
        }
    }
}
