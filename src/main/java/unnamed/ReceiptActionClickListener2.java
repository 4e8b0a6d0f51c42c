/*
 * Handles a click on a receipt item in one of two ways, chosen by type. Type 0 opens the receipt
 * edit screen with the receipt's pk, type 1 opens the zoom screen with the receipt image address,
 * and any other type throws a NullPointerException. context must be a Context and item a
 * ReceiptListResponse.ReceiptResult.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.luxottica.ReceiptZoomActivity;
import activity.umw.FBEditViewReceiptUploadActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import utils.AppController;

public final class ReceiptActionClickListener2 implements View.OnClickListener {
   public final int type;
   public final Object context;
   public final Object item;

   @Override
   public void onClick(View v) {
      int type = this.type;
      if(type != 0) {
         if(type != 1) {
            throw null;
         } else {
            Intent zoomIntent = new Intent((Context)this.context, ReceiptZoomActivity.class);
            AppController controller = AppController.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(controller, "AppController.getInstance()");
            // The image address is the selected base string from AppController joined directly to
            // display, with no separator added.
            zoomIntent.putExtra("imageUrl", controller.getSelectedUrl() + ((ReceiptListResponse.ReceiptResult)this.item).display);
            ((Context)this.context).startActivity(zoomIntent);
         }
      } else {
         Context context = (Context)this.context;
         Intent editIntent = new Intent(context, FBEditViewReceiptUploadActivity.class);
         editIntent.putExtra("pk", ((ReceiptListResponse.ReceiptResult)this.item).pk);
         context.startActivity(editIntent);
      }
   }

   public ReceiptActionClickListener2(int type, Object context, Object item) {
      this.type = type;
      this.context = context;
      this.item = item;
   }
}
