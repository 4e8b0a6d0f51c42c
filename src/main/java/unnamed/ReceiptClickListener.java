/*
 * Click handler for a ReceiptStatusFragment with three modes. Mode 0 opens ReceiptZoomActivity
 * with the receipt image URI as the imageUrl string extra. Modes 1 and 2 open the frame-category
 * and brand spinners by calling performClick on them, found through the fragment's findViewCached.
 * Any other mode throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.root.cerra_rewards.R;

public final class ReceiptClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ReceiptClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            Intent intent = new Intent(((ReceiptStatusFragment) this.owner).getContext(), ReceiptZoomActivity.class);
            Image imageItem = ((ReceiptStatusFragment) this.owner).receiptImage;
            // Mode 0 needs a picked receiptImage and an attached context; if either is missing,
            // Intrinsics.throwNpe throws instead of launching the activity.
            if (imageItem != null) {
                intent.putExtra("imageUrl", imageItem.uri.toString());
                Context context = ((ReceiptStatusFragment) this.owner).getContext();
                if (context != null) {
                    context.startActivity(intent);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (mode == 1) {
            ((Spinner) ((ReceiptStatusFragment) this.owner).findViewCached(R.id.spFrameCategory)).performClick();
        } else if (mode == 2) {
            ((Spinner) ((ReceiptStatusFragment) this.owner).findViewCached(R.id.spBrand)).performClick();
        } else {
            throw null;
        }
    }
}
