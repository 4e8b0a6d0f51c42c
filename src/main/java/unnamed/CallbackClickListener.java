/*
 * Runs the owning dialog's click action, if one is set, when the view is clicked; the action's
 * Unit result is discarded.
 */
package unnamed;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
  public final NumberPickerDialog owner;

  public CallbackClickListener(NumberPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    ActionProvider<Unit> action = owner.clickAction;
    if (action != null) {
      Unit unit = (Unit) action.invoke();
    }
  }
}
