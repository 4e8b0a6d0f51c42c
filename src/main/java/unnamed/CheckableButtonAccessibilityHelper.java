/*
 * Reports a CheckableImageButton's checked state to accessibility services. Each event built for
 * the view carries the button's current isChecked value. Each node info takes its checkable flag
 * from the button's g field and its checked flag from isChecked.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableButtonAccessibilityHelper extends AccessibilityDelegateCompat {
    public final CheckableImageButton checkableButton;

    public CheckableButtonAccessibilityHelper(CheckableImageButton view) {
        this.checkableButton = view;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // The base fields are filled first, and the checked value is added on top of them.
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        boolean checkable = this.checkableButton.g;
        // Both flags are written straight onto mInfo, the node held by the compat wrapper.
        accessibilityNodeInfoCompat.mInfo.setCheckable(checkable);
        boolean isChecked = this.checkableButton.isChecked();
        accessibilityNodeInfoCompat.mInfo.setChecked(isChecked);
    }
}
