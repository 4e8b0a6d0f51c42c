/*
 * Click listener that dismisses the dialog for any button; the fragment passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(StepTrackerFragment stepTrackerFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
