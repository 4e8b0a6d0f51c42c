/*
 * Opens ReceiptZoomActivity when the view is tapped, passing an image URL built from the app's
 * base URL followed by the "display" value of the stored extras.
 */
package unnamed;

import activity.luxottica.ReceiptZoomActivity;
import activity.pru_rewards.PruEditViewReceiptUploadActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ReceiptZoomClickListener2 implements View.OnClickListener {
    public final PruEditViewReceiptUploadActivity activity;
    public final Bundle extras;


    public ReceiptZoomClickListener2(PruEditViewReceiptUploadActivity activity,  Bundle extras) {


        this.activity = activity;

        this.extras = extras;
    }

    @Override
    public final void onClick(View it) {
            Intent intent = new Intent(this.activity, ReceiptZoomActivity.class);
            StringBuilder builder = new StringBuilder();
            // appendBaseUrl writes the prefix into builder first, so the display value lands after
            // it.
            StringUtils.appendBaseUrl(builder);
            Bundle extras = this.extras;
            intent.putExtra("imageUrl", builder.append(extras != null ? extras.getString("display") : null).toString());
            this.activity.startActivity(intent);

    }
}
