/*
 * Mirrors a checkbox's state into its strength item's enabled flag whenever the box is toggled.
 */
package unnamed;

import android.widget.CompoundButton;

/** Writes a strength row's tick into its item (FilterByStrengthActivity's list). */
public final class StrengthCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final P2PUserStrengthsResponse.Strength item;

    public StrengthCheckedListener(P2PUserStrengthsResponse.Strength item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // This also fires on a programmatic setChecked, so binding a row with the listener
        // attached writes its state too.
        item.enabled = checked;
    }
}
