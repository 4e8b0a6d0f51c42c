/*
 * Puts the chosen province name into the activity's edProvince field; the province id passed with
 * it is not stored.
 */
package unnamed;

import com.root.cerra_rewards.R;
import kotlin.jvm.internal.Intrinsics;

import activity.rewardz.PhysicalProductAddressActivity;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProvinceSelectListener implements ItemSelectedListener {

    public final PhysicalProductAddressActivity activity;

    public ProvinceSelectListener(PhysicalProductAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String province, int provinceId) {
        // The view must be an AppCompatTextView in the current layout, otherwise the cast or the
        // null check throws.
        TextView provinceView = (AppCompatTextView)this.activity.findViewById(R.id.edProvince);
        Intrinsics.checkExpressionValueIsNotNull(provinceView, "edProvince");
        provinceView.setText((CharSequence)province);
    }
}
