/*
 * Toggles one voucher status filter on click and keeps three copies of its state in step: the
 * checkbox, the adapter's checkedStates entry keyed by status code, and the filter's isSelected
 * flag. It then passes the adapter's filter list to the change listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Updates the checked state of the selected voucher status filter
 *
 * @param owner The filter adapter
 * @param voucher The selected filter
 * @param holder The view holder for the filter
 */
public final class VoucherToggleListener implements View.OnClickListener {
    public final FilterAdapter2 owner;
    public final RedemptionFragment.VoucherStatusFilter voucher;
    public final FilterAdapter2.FilterViewHolder holder;

    @Override
    public final void onClick(View clickedView) {
        // The filter becomes checked only when both the map entry and isSelected say unselected.
        // If either says selected, all three are cleared.
        if (!this.owner.checkedStates.get(this.voucher.voucherStatusCode, false) && !voucher.isSelected) {
            holder.checkBox.setChecked(true);
            owner.checkedStates.put(voucher.voucherStatusCode, true);
            voucher.isSelected = true;
        } else {
            holder.checkBox.setChecked(false);
            owner.checkedStates.put(voucher.voucherStatusCode, false);
            voucher.isSelected = false;
        }
        FilterAdapter2.OnFilterChangedListener onFilterChangedListener = this.owner.onFilterChangedListener;
        // With no listener set, the Kotlin uninitialized-property exception naming
        // mOnVoucherStatusChangeListener is thrown, after the state has already changed. The throw
        // null after it is never reached.
        if (onFilterChangedListener != null) {
            onFilterChangedListener.onFiltersChanged(this.owner.filters);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mOnVoucherStatusChangeListener");
        throw null;
    }

    public VoucherToggleListener(final FilterAdapter2 owner, RedemptionFragment.VoucherStatusFilter voucher, FilterAdapter2.FilterViewHolder holder) {
        this.owner = owner;
        this.voucher = voucher;
        this.holder = holder;
    }
}
