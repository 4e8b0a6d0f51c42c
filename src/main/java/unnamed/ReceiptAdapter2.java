/*
 * Shows receipts in a RecyclerView. onCreateViewHolder inflates a row and its holder looks up the
 * six views once. onBindViewHolder fills them from the receipt at that position: a Glide-loaded
 * thumbnail, the benefit description and plan name, a colored status label, the amount and a
 * relative update time. It also sets click listeners for editing the receipt and zooming its
 * image. The list from the constructor is held directly, so changes show after the adapter is
 * notified.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.root.cerra_rewards.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ReceiptAdapter2 extends RecyclerView.Adapter {
   /**
    * Backing list; getItemCount and binding both read it by position.
    */
   public final ArrayList<AllReceiptsResponse.Result> receipts;
   /**
    * Context used during binding; it starts as the constructor's context.
    */
   public Context currentContext;
   public final Context context;

   /**
    * Keeps a row's views so that binding does not search the layout again for each item.
    */
   public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
      public final TextView tvAmount;
      public final TextView tvReceiptDate;
      public final TextView tvBrandName;
      public final ImageView ivReceipt;
      public final TextView tvBrandModel;
      public final TextView tvReceiptStatus;

      public ReceiptViewHolder(View itemView) {
         super(itemView);
         // Each lookup is checked, so a layout missing any of these ids fails here with an
         // exception that names the lookup.
         View found = this.itemView.findViewById(R.id.ivReceipt);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivReceipt)");
         this.ivReceipt = (ImageView)found;
         found = this.itemView.findViewById(R.id.tvBrandModel);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvBrandModel)");
         this.tvBrandModel = (TextView)found;
         found = this.itemView.findViewById(R.id.tvBrandName);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvBrandName)");
         this.tvBrandName = (TextView)found;
         found = this.itemView.findViewById(R.id.tvReceiptStatus);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvReceiptStatus)");
         this.tvReceiptStatus = (TextView)found;
         found = this.itemView.findViewById(R.id.tvAmount);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvAmount)");
         this.tvAmount = (TextView)found;
         found = this.itemView.findViewById(R.id.tvReceiptDate);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvReceiptDate)");
         this.tvReceiptDate = (TextView)found;
      }
   }

   @Override
   public int getItemCount() {
      return this.receipts.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ReceiptViewHolder holder = (ReceiptViewHolder) viewHolder;
      if (holder == null) {
         Intrinsics.checkNotNullParameter(null, "holder");
         throw null;
      }
      Context context = currentContext;
      AllReceiptsResponse.Result receipt = receipts.get(position);
      Intrinsics.checkNotNullExpressionValue(receipt, "receipts[position]");
      // Binding needs a context for Glide and string resources; a null currentContext fails here.
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      }
      RequestManager glide = Glide.with(context);
      StringBuilder url = new StringBuilder();
      // The image address is the base URL followed by the receipt's thumbnail path, and it loads
      // into the row's image view.
      StringUtils.appendBaseUrl(url);
      StringUtils.appendAndLoad(url, receipt.thumbnail, glide).into(holder.ivReceipt);
      holder.tvBrandModel.setText(receipt.benefitDescription);
      TextView tvBrandName = holder.tvBrandName;
      AllReceiptsResponse.Result.BenefitType benefitType = receipt.benefitType;
      String planName;
      // A missing benefit type or plan name shows an empty label instead of failing.
      if (benefitType == null || (planName = benefitType.planName) == null) {
         planName = "";
      }
      tvBrandName.setText(planName);
      // Status 0 shows the processing text with its first letter capitalized. 1 and 2 show the
      // approved or rejected text upper-cased in the device locale. Each status has its own fixed
      // color.
      switch(receipt.status) {
      case 0:
         String processing = context.getString(R.string.processing);
         Intrinsics.checkNotNullExpressionValue(processing, "context.getString(R.string.processing)");
         holder.tvReceiptStatus.setText(kotlin.text.StringsKt.capitalize(processing));
         holder.tvReceiptStatus.setTextColor(Color.parseColor("#dd8800"));
         break;
      case 1:
         holder.tvReceiptStatus.setText(context.getString(R.string.approved).toUpperCase(Locale.getDefault()));
         holder.tvReceiptStatus.setTextColor(Color.parseColor("#7CC5F6"));
         break;
      case 2:
         holder.tvReceiptStatus.setText(context.getString(R.string.rejected).toUpperCase(Locale.getDefault()));
         holder.tvReceiptStatus.setTextColor(Color.parseColor("#ff4d4d"));
      }

      holder.tvAmount.setText(String.valueOf(receipt.amount));
      if (receipt.updated != null) {
         Long timeStamp = null;
         // updated must be a local date and time with a literal T between them, such as
         // year-month-day T hour:minute:second; it is parsed with English symbols in the device's
         // default time zone.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

         try {
            Date d = sdf.parse(receipt.updated);
            Intrinsics.checkNotNullExpressionValue(d, "d");
            timeStamp = d.getTime();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // An unparseable timestamp prints its stack trace and shows an empty date.
         if (timeStamp == null) {
            holder.tvReceiptDate.setText("");
         } else if (DateUtils.isToday(timeStamp)) {
            // Times on the current day show the fixed today string instead of a relative span.
            holder.tvReceiptDate.setText(this.currentContext.getString(R.string.today));
         } else {
            // The minimum resolution of 60000 ms means spans are given in minutes or larger, so a
            // gap of under a minute is not shown in seconds.
            CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(timeStamp, System.currentTimeMillis(), 60000L);
            holder.tvReceiptDate.setText(relativeTime);
         }
      }

      // Listeners are set on every bind, replacing those left by the holder's previous receipt.
      holder.itemView.setOnClickListener(new BenefitReceiptEditListener(holder, context, receipt));
      holder.ivReceipt.setOnClickListener(new ReceiptZoomClickListener3(context, receipt));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         Intrinsics.checkNotNullParameter(null, "parent");
         throw null;
      }
      View receiptItem = StringUtils.inflate(parent, R.layout.receipt_status_item_view, parent, false);
      Intrinsics.checkNotNullExpressionValue(receiptItem, "receiptItem");
      return new ReceiptViewHolder(receiptItem);
   }

   /**
    * receipts must not be null; context is stored unchecked in both context fields.
    */
   public ReceiptAdapter2(Context context, ArrayList<AllReceiptsResponse.Result> receipts) {
      if (receipts == null) {
         Intrinsics.checkNotNullParameter(null, "receipts");
         throw null;
      }
      this.context = context;
      this.receipts = receipts;
      this.currentContext = context;
   }
}
