/*
 * Answers "Cancel" on the delivery fragment's points question by dismissing the dialog, leaving
 * the fragment's state untouched.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" on RedeemDeliveryFragment's points question: closes it, nothing is sent. */
public class CancelRedeemListener implements DialogInterface.OnClickListener {
    public final RedeemDeliveryFragment fragment;

    public CancelRedeemListener(RedeemDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
