/*
 * Handles clicks for one of three actions picked when the listener is built: 0 closes the screen,
 * 1 redeems for later and 2 redeems now. Actions 1 and 2 report a VoucherStatus code to the
 * fragment's redemptionListener and then pop the back stack just as close does. The fragment is
 * reached only through its public fields and its fragment manager.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Click listener for the close, use-later and use-now actions of a {@link RedemptionConfirmationFragment}.
 */
public final class RedemptionActionListener implements View.OnClickListener {

    /**
     * Typed as Object and cast in each case, so any object other than a
     * RedemptionConfirmationFragment fails with a ClassCastException on click.
     */
    public final Object fragment;
    public final int action;

    public RedemptionActionListener(int action, Object fragment) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            // Close only pops the back stack; if the fragment has no manager, such as when
            // detached, nothing happens.
            case 0:
                //Trigger close
                androidx.fragment.app.FragmentManager fragmentManager = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fragmentManager) {
                    fragmentManager.popBackStack();
                }
                break;
            case 1:
                RedemptionListener laterListener = ((RedemptionConfirmationFragment) fragment).redemptionListener;
                // The Kotlin helper always throws, so the following throw is never reached; a
                // click before onAttach set the listener fails here.
                if (laterListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("redemptionListener");
                    throw null;
                }
                // Redeeming comes before popping so the listener gets the code while the fragment
                // is still on the stack.
                laterListener.redeemVoucher(VoucherStatus
                        .USE_LATER.code);
                androidx.fragment.app.FragmentManager fm = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fm) {
                    fm.popBackStack();
                }
                break;
            case 2:
                RedemptionListener nowListener = ((RedemptionConfirmationFragment) fragment).redemptionListener;
                if (nowListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("redemptionListener");
                    throw null;
                }
                nowListener.redeemVoucher(VoucherStatus.
                        USE_NOW.code);
                androidx.fragment.app.FragmentManager fragmentManager2 = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fragmentManager2) {
                    fragmentManager2.popBackStack();
                }
                break;
            // Any action other than 0, 1 or 2 throws a NullPointerException on click.
            default:
                throw null;
        }
    }
}
