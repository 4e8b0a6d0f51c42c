/*
 * Maps a spinner position to a validity in days and writes it into an IntHolder shared with the
 * feed priority sheet.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

public final class PriorityValiditySelectedListener implements AdapterView.OnItemSelectedListener {

    public final IntHolder validity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Any position other than 0, 1 or 2 leaves the previous value in place, as does
        // onNothingSelected. A null view throws before the switch runs.
        switch (position) {
            case 0:
                validity.value = 1;
                break;
            case 1:
                validity.value = 7;
                break;
            case 2:
                validity.value = 30;
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public PriorityValiditySelectedListener(IntHolder priorityValidity) {
        this.validity = priorityValidity;
    }
}
