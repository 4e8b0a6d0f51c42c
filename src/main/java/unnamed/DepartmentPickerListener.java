/*
 * Handles a choice in a single-choice department dialog. It reads the checked position from the
 * dialog's list, stores the slug of the department at that position on the sign-up activity, and
 * shows the department's display name in the activity's text view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;

import activity.sutd_wegage.SignUpActivity;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

import java.util.List;

public final class DepartmentPickerListener implements DialogInterface.OnClickListener {

    public final List departments;

    public final SignUpActivity activity;

    /**
     * Must be parallel to departments, because the same position indexes both the slug source and
     * the label.
     */
    public final String[] departmentNames;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first is harmless, because the dialog object and its list view can still be
        // read afterwards.
        dialog.dismiss();
        ListView listView = ((AlertDialog) dialog).getListView();
        Intrinsics.checkExpressionValueIsNotNull(listView, "(dialogInterface as AlertDialog).listView");
        // When nothing is checked this returns ListView.INVALID_POSITION (-1), and both lookups
        // below would then throw an index exception.
        int position = listView.getCheckedItemPosition();
        activity.selectedDeptSlug = ((DeptByOrgResponse.Department) departments.get(position)).slug;
        AppCompatTextView actvDepartment = (AppCompatTextView) activity.findViewById(R.id.actvDepartment);
        Intrinsics.checkExpressionValueIsNotNull(actvDepartment, "actvDepartment");
        actvDepartment.setText(departmentNames[position]);

    }

    public DepartmentPickerListener(SignUpActivity activity, List departments, String[] departmentNames) {
        super();

        this.activity = activity;
        this.departments = departments;
        this.departmentNames = departmentNames;
    }
}
