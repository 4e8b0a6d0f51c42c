package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Click listener for the close, use-later and use-now actions of a {@link RedemptionConfirmationFragment}.
 */
public final class RedemptionActionListener implements View.OnClickListener {

    public final Object fragment;
    public final int action;

    public RedemptionActionListener(int action, Object fragment) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                //Trigger close
                qp fragmentManager = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fragmentManager) {
                    fragmentManager.Y();
                }
                break;
            case 1:
                RedemptionListener laterListener = ((RedemptionConfirmationFragment) fragment).redemptionListener;
                if (laterListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("redemptionListener");
                    throw null;
                }
                laterListener.onRedeemAction(Constants
                        .USE_LATER.code);
                qp fm = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fm) {
                    fm.Y();
                }
                break;
            case 2:
                RedemptionListener nowListener = ((RedemptionConfirmationFragment) fragment).redemptionListener;
                if (nowListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("redemptionListener");
                    throw null;
                }
                nowListener.onRedeemAction(Constants.
                        USE_NOW.code);
                qp fragmentManager2 = ((RedemptionConfirmationFragment) fragment).getFragmentManager();
                if (null != fragmentManager2) {
                    fragmentManager2.Y();
                }
                break;
            default:
                throw null;
        }
    }
}
