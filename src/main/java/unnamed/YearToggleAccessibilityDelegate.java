/*
 * Sets the accessibility hint each time node info is built. While the day selection view is
 * visible, the hint offers switching to year selection; otherwise it offers switching to day
 * selection.
 */
package unnamed;

import android.view.View;

/** An accessibility delegate that describes the picker's toggle between day and year selection. */
public class YearToggleAccessibilityDelegate extends AccessibilityHelper {
  public final PickerState picker;

  public YearToggleAccessibilityDelegate(PickerState picker) {
    this.picker = picker;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View view, NodeInfo infoCompat) {
    // The base call fills in the standard node info first, so this method only adds the hint on
    // top.
    super.onInitializeAccessibilityNodeInfo(view, infoCompat);
    String string;
    if (picker.daySelectionView.getVisibility() == View.VISIBLE) {
      string = picker.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection);
    } else {
      string = picker.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
    }
    infoCompat.setHintText(string);
  }
}
