/*
 * Handles the confirm button of a dialog on SelectContactActivity. It either asks the user to pick
 * one of several emails or finishes with a single email. It reads and writes the activity's
 * contactEmail, emails and hasMultipleEmails fields, then hands off to the activity's static
 * showChoiceDialog or returnResult.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.root.cerra_rewards.R;

public class ConfirmListener implements DialogInterface.OnClickListener {
    public final SelectContactActivity activity;

    public ConfirmListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An email that is already chosen is returned as is, whatever the emails list holds.
        if (TextUtils.isEmpty(this.activity.contactEmail)) {
            if (this.activity.emails.size() > 1) {
                SelectContactActivity activity = this.activity;
                // Set before the choice list is shown, so the activity can tell that more than one
                // email was found.
                activity.hasMultipleEmails = true;
                SelectContactActivity.showChoiceDialog(activity, activity.emails, activity.getString(R.string.select_email), false);
            } else {
                SelectContactActivity activity = this.activity;
                // With exactly one email that email is used; with none, contactEmail becomes the
                // empty string before the result is returned.
                activity.contactEmail = activity.emails.size() > 0 ? this.activity.emails.get(0) : "";
                SelectContactActivity.returnResult(this.activity);
            }
        } else {
            SelectContactActivity.returnResult(this.activity);
        }

    }
}
