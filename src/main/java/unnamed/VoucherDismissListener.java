/*
 * On popup dismissal, brings a RedemptionFragment's voucher-status filter rows back in line with
 * its set of selected status codes. With any selection, each row is marked and the adapter
 * receives the list. With none, the fragment's initVoucherStatusFilters is called instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.widget.PopupWindow;

public final class VoucherDismissListener implements PopupWindow.OnDismissListener {
    public final RedemptionFragment voucherScreen;

    public VoucherDismissListener(RedemptionFragment voucherScreen) {
        this.voucherScreen = voucherScreen;
    }

    @Override
    public final void onDismiss() {
        // Example: if the selection holds only code 2 and the list has rows with codes 1 and 2,
        // the rows end with isSelected false and true.
        if (this.voucherScreen.selectedVoucherStatuses.size() > 0) {
            int size = this.voucherScreen.voucherStatusList.size();
            for (int i = 0; i < size; i++) {
                Object obj = this.voucherScreen.voucherStatusList.get(i);
                // A null element throws here, naming "voucherStatusList[i]".
                Intrinsics.checkNotNullExpressionValue(obj, "voucherStatusList[i]");
                RedemptionFragment.VoucherStatusFilter voucherStatusFilter = (RedemptionFragment.VoucherStatusFilter) obj;
                voucherStatusFilter.isSelected = this.voucherScreen.selectedVoucherStatuses.contains(voucherStatusFilter.voucherStatusCode);
            }
            FilterAdapter2 voucherStatusAdapter = this.voucherScreen.voucherStatusAdapter;
            // The adapter must be assigned before the popup can be dismissed. Otherwise an
            // uninitialised-property exception names voucherStatusAdapter.
            if (voucherStatusAdapter != null) {
                voucherStatusAdapter.setFilters(this.voucherScreen.voucherStatusList);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("voucherStatusAdapter");
                throw null;
            }
        } else {
            this.voucherScreen.initVoucherStatusFilters();
        }
    }
}
