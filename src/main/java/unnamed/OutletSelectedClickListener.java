/*
 * Confirms the outlet chosen in a popup on RewardDetailActivity. With a valid selection it copies
 * that outlet's details into the activity, shows its name and address, restyles the outlet button
 * and closes the popup. Otherwise it shows an error and leaves the popup open. The activity owns
 * the selection index and the location list, and both must be set before the click.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.rewardz.RewardDetailActivity;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

public final class OutletSelectedClickListener implements View.OnClickListener {
    public final RewardDetailActivity activity;
    public final PopupWindow popup;

    public OutletSelectedClickListener(RewardDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // An index of -1 means nothing is selected. Only the lower bound and a non-empty list are
        // checked here, so the index must already be below locations.size().
        if (this.activity.selectedLocationIndex > -1 && this.activity.locations.size() > 0) {
            Object selected = this.activity.locations.get(this.activity.selectedLocationIndex);
            Intrinsics.checkNotNullExpressionValue(selected, "rewardLocationList[lastOutletSelectedPosition]");
            RewardLocation location = (RewardLocation) selected;
            RewardDetailActivity activity = this.activity;
            // For example, name "Central" and address "1 Main St" give the text "Central, 1 Main
            // St".
            activity.selectedOutlet = location.name + ", " + location.address;
            AppCompatTextView outletView = (AppCompatTextView) activity.findViewById(R.id.tvSelectedOutlet);
            Intrinsics.checkNotNullExpressionValue(outletView, "tvSelectedOutlet");
            outletView.setText(activity.selectedOutlet);
            // Contact details and coordinates are copied before styleOutletButton runs, so
            // anything that call reads already reflects the new outlet.
            activity.email = location.email;
            activity.phone = location.phone;
            activity.latitude = location.latitude;
            activity.longitude = location.longitude;
            activity.styleOutletButton();
            // The popup is dismissed only on this path; after the error dialog it stays open so
            // the user can choose again.
            this.popup.dismiss();
        } else {
            RewardDetailActivity activity = this.activity;
            String message = activity.getString(R.string.please_select_outlet);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_select_outlet)");
            activity.showErrorDialog(message);
        }
    }
}
