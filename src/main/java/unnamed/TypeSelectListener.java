/*
 * Writes the chosen plan's id and amount into the fragment's fields whenever the spinner selection
 * changes. It reads the plans through a static accessor on the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The claim page's benefit plan spinner: position 0 is the header row, so position n picks plan
 * n - 1; its amount caps the claim.
 */
public final class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final FBReceiptStatusFragment fragment;

    public TypeSelectListener(FBReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the header row leaves the previous typeId and amount in place rather than
        // clearing them. For example, position 3 reads plan index 2.
        if (position != 0) {
            BenefitTypeResponse.Result plan = FBReceiptStatusFragment.getBenefitTypeList(fragment).get(position - 1);
            fragment.typeId = plan.id;
            fragment.amount = plan.planAmount;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
