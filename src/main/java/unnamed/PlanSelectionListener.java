/*
 * Reacts to a benefit-plan choice in a spinner on the receipt status fragment. It copies the
 * chosen plan's id, plan amount and deduction flag into the fragment, then shows or hides the
 * maximum annual credit row to match.
 */
package unnamed;

import com.root.cerra_rewards.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

public final class PlanSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PruReceiptStatusFragment fragment;

    public PlanSelectionListener(PruReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 changes nothing. Any other position is one more than its index in the benefit
        // type list, so position 3 reads entry 2.
        if (i != 0) {
            i--;
            PruReceiptStatusFragment pruReceiptStatusFragment = this.fragment;
            pruReceiptStatusFragment.benefitCategoryIndex = PruReceiptStatusFragment.getBenefitTypeList(pruReceiptStatusFragment).get(i).id;
            PruReceiptStatusFragment pruReceiptStatusFragment2 = this.fragment;
            pruReceiptStatusFragment2.maxAnnualCredit = PruReceiptStatusFragment.getBenefitTypeList(pruReceiptStatusFragment2).get(i).planAmount;
            PruReceiptStatusFragment pruReceiptStatusFragment3 = this.fragment;
            // The plan's isPointsDeductable value lands in the fragment's isLoaded field, which
            // picks the branch below.
            pruReceiptStatusFragment3.isLoaded = PruReceiptStatusFragment.getBenefitTypeList(pruReceiptStatusFragment3).get(i).isPointsDeductable;
            PruReceiptStatusFragment pruReceiptStatusFragment4 = this.fragment;
            // A deductible plan shows the row filled from the shared database's maximum annual
            // credit. A non-deductible plan with a non-zero plan amount shows the row with its
            // available amount. Any other plan hides the row.
            if (pruReceiptStatusFragment4.isLoaded) {
                LinearLayout linearLayout = (LinearLayout) pruReceiptStatusFragment4.requireView().findViewById(R.id.ltMaximumAnnualCredit);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "ltMaximumAnnualCredit");
                // 0 is View.VISIBLE.
                linearLayout.setVisibility(0);
                EditText editText = (AppCompatEditText) this.fragment.requireView().findViewById(R.id.etMaximumAnnualCredit);
                Context context = this.fragment.mContext;
                // mContext is a late-set property: while it is still null, an
                // UninitializedPropertyAccessException naming it is thrown instead.
                if (context != null) {
                    editText.setText(SharedDatabase.getInstance(context).getMaximumAnnualCredit().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            } else if (pruReceiptStatusFragment4.maxAnnualCredit != 0.0d) {
                LinearLayout linearLayout2 = (LinearLayout) pruReceiptStatusFragment4.requireView().findViewById(R.id.ltMaximumAnnualCredit);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "ltMaximumAnnualCredit");
                linearLayout2.setVisibility(0);
                // String.valueOf prints the double in Java form, so 1500 appears as "1500.0".
                double d = PruReceiptStatusFragment.getBenefitTypeList(this.fragment).get(i).availablePlanAmount;
                ((AppCompatEditText) this.fragment.requireView().findViewById(R.id.etMaximumAnnualCredit)).setText(String.valueOf(d));
                return;
            } else {
                LinearLayout linearLayout3 = (LinearLayout) pruReceiptStatusFragment4.requireView().findViewById(R.id.ltMaximumAnnualCredit);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout3, "ltMaximumAnnualCredit");
                // 8 is View.GONE, so the row takes no space.
                linearLayout3.setVisibility(8);
                return;
            }
        }
    }
}
