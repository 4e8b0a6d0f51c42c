package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import activity.luxottica.ReceiptZoomActivity;

import utils.AppController;

/** A receipt's picture on its details screen: opens it full screen to zoom in. */
public final class ReceiptImageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ReceiptDetailResponse receipt;

    public ReceiptImageClickListener(Activity activity, ReceiptDetailResponse receipt) {
        this.activity = activity;
        this.receipt = receipt;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ReceiptZoomActivity.class);
        intent.putExtra("imageUrl", AppController.getInstance().getBaseUrl() + receipt.display);
        activity.startActivity(intent);
    }
}
