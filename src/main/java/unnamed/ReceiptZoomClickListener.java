/*
 * One click-listener class serves two actions of the same fragment, chosen by kind. Kind 0 opens
 * the zoom activity for the fragment's picked image, and kind 1 shows the fragment's date picker.
 * Any other kind throws on click.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nguyenhoanglam.imagepicker.model.Image;

public final class ReceiptZoomClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    @Override
    public void onClick(View v) {
        int currentKind = kind;
        if (currentKind != 0) {
            if (currentKind != 1) {
                // throw null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
            }
            FBReceiptStatusFragment.showDatePicker((FBReceiptStatusFragment) target);
            return;
        }

        // The intent is built from getContext() but started from the stored mContext. Both mImage
        // and mContext must already be set, or the click throws an uninitialized-property
        // exception.
        Intent intent = new Intent(((FBReceiptStatusFragment) target).getContext(), ReceiptZoomActivity.class);
        Image image = ((FBReceiptStatusFragment) target).mImage;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImage");
            throw null;
        }

        // Only the image URI is passed on, as a string extra named imageUrl.
        intent.putExtra("imageUrl", image.uri.toString());
        Context context = ((FBReceiptStatusFragment) target).mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        context.startActivity(intent);
    }

    public ReceiptZoomClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
