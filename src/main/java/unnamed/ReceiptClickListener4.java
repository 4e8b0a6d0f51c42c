/*
 * Click handler that starts one of two activities from the Context stored in context. Kind 0 opens
 * EditViewReceiptUploadActivity with the receipt's pk as the "pk" extra. Kind 1 opens
 * ReceiptZoomActivity with an image URL made from AppController's selected URL followed by the
 * receipt's display value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.luxottica.EditViewReceiptUploadActivity;
import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import utils.AppController;

public final class ReceiptClickListener4 implements View.OnClickListener {
    public final Object context;
    public final Object receipt;
    public final int kind;

    @Override
    public final void onClick(View v) {
        // context must be a Context and receipt a Receipt, or the casts throw when the view is
        // clicked.
        switch (kind) {
            case 0:
                Intent intent = new Intent((Context) context, EditViewReceiptUploadActivity.class);
                intent.putExtra("pk", ((Receipt) receipt).pk);
                ((Context) context).startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent((Context) context, ReceiptZoomActivity.class);
                AppController instance = AppController.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "AppController.getInstance()");
                // Plain concatenation: a base of "base/" and a display of "r.png" give
                // "base/r.png", so any separator has to come from one of the two parts.
                intent1.putExtra("imageUrl", instance.getSelectedUrl() + ((Receipt) receipt).display);
                ((Context) context).startActivity(intent1);
                break;
            default:
                // A kind other than 0 or 1 ends in a NullPointerException through throw null.
                throw null;
        }
    }

    public ReceiptClickListener4(int kind, Object context, Object receipt) {
        this.kind = kind;
        this.context = context;
        this.receipt = receipt;
    }
}
