/*
 * A BottomSheetDialogFragment that gives its subclasses a single call, dismissSheet, to close
 * themselves.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets (feed options, attachments, points summary...).
 */
public class BaseBottomSheet extends BottomSheetDialogFragment {

    /** Closes the sheet. */
    public void dismissSheet() {
        dismiss();
    }
}
