/*
 * On every change, replaces the fragment's voucherStatusList with the list it is given. The list
 * is stored by reference, so later changes made to it show through the fragment's field.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The voucher status popup's checkboxes (FilterAdapter2): the wallet keeps the toggled list as its
 * voucher status list, which "apply" reads.
 */
public final class VoucherFilterListener implements FilterAdapter2.OnFilterChangedListener {
    public final RedemptionFragment fragment;

    public VoucherFilterListener(RedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFiltersChanged(ArrayList<RedemptionFragment.VoucherStatusFilter> filters) {
        fragment.voucherStatusList = filters;
    }
}
