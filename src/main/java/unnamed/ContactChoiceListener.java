/*
 * Handles a click in a single-choice contact dialog by reading the list's checked position and
 * storing the matching entry of contacts on the activity, as its phone when isPrimary is true and
 * as its email otherwise.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Listener for the contact selection dialog.
 */
public class ContactChoiceListener implements DialogInterface.OnClickListener {

    public final boolean isPrimary;
    public final SelectContactActivity activity;
    public final ArrayList contacts;

    public ContactChoiceListener(SelectContactActivity activity, boolean isPrimary, ArrayList contacts) {
        this.activity = activity;
        this.isPrimary = isPrimary;
        this.contacts = contacts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Get checked item position
        AlertDialog choiceDialog = (AlertDialog) dialog;
        // The position indexes contacts directly, so the list must be in the same order as the
        // dialog items; with nothing checked it is -1, which ArrayList.get rejects with an
        // IndexOutOfBoundsException.
        int checkedPosition = choiceDialog.getListView().getCheckedItemPosition();
        if (isPrimary) {
            // Elements are cast to String, so the list must hold strings.
            activity.contactPhone = (String) contacts.get(checkedPosition);
        } else {
            activity.contactEmail = (String) contacts.get(checkedPosition);
        }
    }
}
