/*
 * Touch handler for an autocomplete field. When the action code is 1, it clears popupDirty if the
 * holder's popup is active, then toggles the dropdown.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownTouchListener implements View.OnTouchListener {
    public final ViewHolder holder;
    public final AutoCompleteTextView autoCom;
    
    public DropdownTouchListener(final ViewHolder holder, final AutoCompleteTextView autoCom) {
        this.holder = holder;
        this.autoCom = autoCom;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            if (this.holder.isPopupActive()) {
                this.holder.popupDirty = false;
            }
            ViewHolder.toggleDropdown(this.holder, this.autoCom);
        }
        // Returning false leaves the event unconsumed, so the view still receives it.
        return false;
    }
}
