/*
 * Opens the zoom screen for a receipt's picture from either kind of receipt detail. Both
 * constructors copy only the display path, so the listener keeps no reference to the response.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import activity.luxottica.ReceiptZoomActivity;

import utils.AppController;

/** A receipt's picture on its details screen: opens it full screen to zoom in. */
public final class ReceiptImageClickListener implements View.OnClickListener {
    public final Activity activity;
    /** The picture's path on the server. */
    public final String display;

    public ReceiptImageClickListener(Activity activity, ReceiptDetailResponse receipt) {
        this.activity = activity;
        this.display = receipt.display;
    }

    public ReceiptImageClickListener(Activity activity, FbReceiptDetailResponse receipt) {
        this.activity = activity;
        this.display = receipt.display;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ReceiptZoomActivity.class);
        // The extra joins the base URL and the path with nothing between them, so one of the two
        // must supply the separating slash.
        intent.putExtra("imageUrl", AppController.getInstance().getBaseUrl() + display);
        activity.startActivity(intent);
    }
}
