/*
 * Dispatches one of two sign-up actions by the int fixed at construction; any other value does
 * nothing. Action 0 builds a dialog from the activity's department list and current slug. Its OK
 * button hands the same list and names to DepartmentPickerListener. Action 1 calls
 * SignUpActivity.validateForm.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import activity.sutd_wegage.SignUpActivity;

import android.view.View;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The sign-up screen's clicks: action 0 is the department field, which opens a single-choice
 * picker of the organisation's departments (DepartmentPickerListener applies the choice); action 1
 * is the sign-up button, which validates the form and registers.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final SignUpActivity activity;

    public ViewClickListener(int action, SignUpActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The field is shown only after the department lookup, so the list is loaded here.
                List<? extends DeptByOrgResponse.Department> departments = activity.departmentList;
                String[] names = new String[departments.size()];
                // Starts at 0, so with no slug match the first department is preselected. A slug
                // matching the third department sets it to 2.
                int checked = 0;
                for (int i = 0; i < departments.size(); i++) {
                    names[i] = departments.get(i).name;
                    // If several departments share the slug, the last match wins.
                    if (departments.get(i).slug.equals(activity.selectedDeptSlug)) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.select_your_department)
                        .setSingleChoiceItems(names, checked, null)
                        .setPositiveButton(R.string.okay, new DepartmentPickerListener(activity, departments, names))
                        .show();
                break;
            case 1:
                SignUpActivity.validateForm(activity);
                break;
        }
    }
}
