/*
 * Dialog button handler that closes the dialog and sets the activity's chosen contact email and
 * phone to empty strings, discarding any chosen contact.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {
    public final SelectContactActivity activity;


    public CancelListener(SelectContactActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.contactEmail = "";
        activity.contactPhone = "";
    }
}
