/*
 * Formats NumberPicker values in the way chosen by switchId. Case 0 puts the value between the
 * view model's year and day of month, then returns its display name, so formatting also changes
 * that date. Case 1 formats the number for the calendar's locale.
 */
package unnamed;

import android.widget.NumberPicker;

public final class PickerFormatter implements NumberPicker.Formatter {

  public final int switchId;
  public final Object receiver;

  public PickerFormatter(int i, Object obj) {
    this.switchId = i;
    this.receiver = obj;
  }

  @Override
  public final String format(int i) {
    switch (this.switchId) {
      case 0:
        IndexSelectionFunction selection = (IndexSelectionFunction) this.receiver;
        selection.viewModel.setDate(selection.viewModel.year, i,  selection.viewModel.dayOfMonth);
        return selection.viewModel.getDisplayName();
      case 1:
        BaseCalendar calendar = (BaseCalendar) this.receiver;
        return DateUtils2.formatNumber(i, calendar.locale);
      default:
        // Any other id throws NullPointerException.
        throw null;
    }
  }
}
