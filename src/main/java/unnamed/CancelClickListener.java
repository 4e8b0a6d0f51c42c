/*
 * Serves as the cancel button's click handler for any dialog, dismissing the dialog it was built
 * with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog's cancel button: closes the dialog and changes nothing. */
public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
