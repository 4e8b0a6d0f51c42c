/*
 * Item-selection listener that stores the id of the chosen dependent in the fragment's
 * benefitForIndex. Selecting position 0 changes nothing, so the previous id stays in place.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PruReceiptStatusFragment fragment;

    public SpinnerSelectionListener(PruReceiptStatusFragment receiptStatusFragment) {
        this.fragment = receiptStatusFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (i != 0) {
            PruReceiptStatusFragment fragment2 = this.fragment;

            List<? extends BenefitDependentResponse.DependentItem> list = fragment2.benefitDependentList;
            if (list != null) {
                // position 0 is the placeholder entry, so the list index is shifted by one
                fragment2.benefitForIndex = list.get(i - 1).id;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("benefitDependentList");
                throw null;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
