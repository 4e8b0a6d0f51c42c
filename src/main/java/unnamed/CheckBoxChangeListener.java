/*
 * Copies a check box's state into the selected flag of one organisation list item, so the flag
 * follows each toggle.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final OrgListResponse.OrgItem state;

    public CheckBoxChangeListener(OrgListResponse.OrgItem state) {
        this.state = state;
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        state.selected = checked;
    }
}
