/*
 * One listener class serves two row actions, and action decides what first and second mean. Both
 * branches cast without checking, so callers must pass the receipt and the context in the order
 * their action expects, or the click throws ClassCastException.
 */
package unnamed;

import activity.ledvance.LedEditViewReceiptUploadActivity;
import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Clicks on a row of the multi-item receipts list: action 0 (receipt, context) opens the receipt's
 * details with its pk and status; action 1 (context, receipt) zooms its picture.
 */
public final class ReceiptClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public ReceiptClickListener3(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ReceiptResponse.Receipt receipt = (ReceiptResponse.Receipt) first;
            Context context = (Context) second;
            Intent intent = new Intent(context, LedEditViewReceiptUploadActivity.class);
            intent.putExtra("pk", receipt.pk.intValue());
            // A null status is sent as -1 so the details screen always gets an int; pk is unboxed
            // and must not be null.
            intent.putExtra("status", receipt.status == null ? -1 : receipt.status.intValue());
            context.startActivity(intent);
        } else {
            Context context = (Context) first;
            ReceiptResponse.Receipt receipt = (ReceiptResponse.Receipt) second;
            Intent intent = new Intent(context, ReceiptZoomActivity.class);
            intent.putExtra("imageUrl", receipt.img);
            context.startActivity(intent);
        }
    }
}
