/*
 * Handles the OK button of the branch picker at sign-up. It reads the checked row, stores that
 * branch's slug as the activity's department and shows the row's name.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import activity.luxottica.SignUpActivity;

import android.content.DialogInterface;

import java.util.List;

/**
 * The OK button of the sign-up branch picker: the checked branch becomes the department the user
 * registers in, and its name shows in place of "Select".
 */
public class BranchSelectListener implements DialogInterface.OnClickListener {
    public final List<BranchListResponse.Department> branches;
    /**
     * Parallel to branches: index i names branches.get(i).
     */
    public final String[] branchNames;
    public final SignUpActivity activity;

    public BranchSelectListener(SignUpActivity activity, List<BranchListResponse.Department> branches, String[] names) {
        this.activity = activity;
        this.branches = branches;
        this.branchNames = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list view is still readable after dismiss, so the checked position is read
        // afterwards.
        dialog.dismiss();
        // The picker preselects the first row, so a row is always checked.
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        this.activity.department = this.branches.get(pos).slug;
        this.activity.branchNameView.setText(this.branchNames[pos]);
    }
}
