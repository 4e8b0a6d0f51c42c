/*
 * Handles the confirm click of the PLN number dialog. A non-empty field becomes a redemption
 * request submitted through the activity; otherwise an error alert asks for the number.
 */
package unnamed;

import activity.rewardz.RewardzDetailActivity;

import android.app.Activity;
import android.view.View;

import utils.AppController;

public class PlnDialogClickListener implements View.OnClickListener {
    public final RewardzDetailActivity activity;
    public PlnDialogClickListener(RewardzDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!activity.inputField.getText().toString().isEmpty()) {
            String stringOfField = this.activity.inputField.getText().toString();
            // UserData is an inner class, so it needs a RedeemRequest instance to be created; that
            // instance only carries it, and the request actually submitted is the new one below.
            RedeemRequest.UserData userData = (new RedeemRequest()).new UserData();
            userData.pln_number = stringOfField;
            RedeemRequest request = new RedeemRequest();
            request.reward = activity.rewardPk;
            // The quantity is sent as the field's raw text.
            request.quantity = activity.quantityField.getText().toString();
            request.user_data = userData;
            this.activity.submitRedemption(request);
            if (activity.dialog != null) {
                // dismissing dialog
                activity.dialog.dismiss();
            }
        } else {
            String message = this.activity.getString(com.root.cerra_rewards.R.string.please_enter_your_pln_number);
            AppController.getInstance().showAlertMessageWithDuration((Activity)this.activity, true, this.activity.getString(com.root.cerra_rewards.R.string.error), message);

        }

    }

}
