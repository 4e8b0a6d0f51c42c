/*
 * A press only calls submitDeliveryAddress on the fragment; neither the dialog nor which button
 * fired is read.
 */
package unnamed;

import android.content.DialogInterface;

/** "Okay" on RedeemDeliveryFragment's points question: saves the delivery address, then redeems. */
public class ConfirmRedeemListener implements DialogInterface.OnClickListener {
    public final RedeemDeliveryFragment fragment;

    public ConfirmRedeemListener(RedeemDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.submitDeliveryAddress();
    }
}
