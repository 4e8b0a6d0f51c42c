/*
 * Opens ReceiptZoomActivity for one receipt when the view is clicked, passing the image address as
 * the "imageUrl" extra.
 */
package unnamed;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ReceiptZoomClickListener3 implements View.OnClickListener {
   public final Context context;
   public final AllReceiptsResponse.Result receipt;

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.context, ReceiptZoomActivity.class);
      StringBuilder builder = new StringBuilder();
      // The address is the base URL written by StringUtils.appendBaseUrl followed directly by the
      // receipt's display path. No separator is added here, so display must already carry any
      // slash it needs.
      StringUtils.appendBaseUrl(builder);
      intent.putExtra("imageUrl", builder.append(this.receipt.display).toString());
      this.context.startActivity(intent);
   }

   public ReceiptZoomClickListener3(Context context, AllReceiptsResponse.Result receipt) {
      this.context = context;
      this.receipt = receipt;
   }
}
