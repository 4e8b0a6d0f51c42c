/*
 * Handles a department pick on the sign-up screen: it writes the picked text into the department
 * field and stores the matching department's slug on the activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.sutd_wegage.SignUpActivity;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public final class DepartmentSelectListener implements OnDepartmentSelectedListener {
   public final SignUpActivity activity;
   public final List departments;

   @Override
   public final void onSelected(String text, int position) {
      TextView view = (AppCompatTextView) this.activity.findViewCached(ViewIds.actvDepartment);
      Intrinsics.checkNotNullExpressionValue(view, "actvDepartment");
      view.setText(text);
      // position indexes departments directly, so the list must be in the same order as the
      // options shown; a position outside the list throws IndexOutOfBoundsException.
      this.activity.selectedDeptSlug = ((DepartmentResponse.Department) this.departments.get(position)).slug;
   }

   public DepartmentSelectListener(SignUpActivity activity, List departments) {
      this.activity = activity;
      this.departments = departments;
   }
}
