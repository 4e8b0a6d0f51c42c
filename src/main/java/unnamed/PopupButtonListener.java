/*
 * Handles the voucher status popup's two buttons. Mode 0 checks every status and refreshes the
 * popup's list without closing it. Any other mode rebuilds selectedVoucherStatuses from the
 * checked filters, empties the wallet's list, reloads it and then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The voucher status popup's buttons (RedemptionFilterClickListener): mode 0 checks every status,
 * mode 1 applies the checked ones to the wallet and closes the popup. The wallet asks for the
 * filtered list when a category or a status narrows it, and for the year's list otherwise.
 */
public final class PopupButtonListener implements View.OnClickListener {
    public final int mode;
    public final RedemptionFragment fragment;
    public final PopupWindow popupWindow;

    public PopupButtonListener(int mode, RedemptionFragment fragment, PopupWindow popupWindow) {
        this.mode = mode;
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            for (RedemptionFragment.VoucherStatusFilter filter : fragment.voucherStatusList) {
                filter.isSelected = true;
            }
            fragment.voucherStatusAdapter.setFilters(fragment.voucherStatusList);
            return;
        }
        // Clearing first makes statuses unchecked since the last apply drop out.
        fragment.selectedVoucherStatuses.clear();
        for (RedemptionFragment.VoucherStatusFilter filter : fragment.voucherStatusList) {
            if (filter.isSelected) {
                fragment.selectedVoucherStatuses.add(filter.voucherStatusCode);
            }
        }
        fragment.getRedemptionAdapter().clearItems();
        // Example: category "All" in any letter case with no status checked loads the plain list
        // for getDate(). Any other category, or even one checked status, takes the filtered call.
        if (!fragment.getCategory().equalsIgnoreCase("all") || fragment.selectedVoucherStatuses.size() > 0) {
            fragment.fetchFilteredRedemptions(fragment);
        } else {
            fragment.fetchMyRedemptions(fragment.getDate());
        }
        popupWindow.dismiss();
    }
}
