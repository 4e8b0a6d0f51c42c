/*
 * Shows a list of Receipt objects as rows of a RecyclerView. onCreateViewHolder inflates one row
 * layout and wraps it in ReceiptViewHolder, which finds six views once. onBindViewHolder then
 * fills those views from the receipt at the given position. The adapter reads the caller's list on
 * every count and bind. The context stored at construction supplies strings, the Glide loader and
 * the click listeners.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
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

public final class ReceiptStatusAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Stored as passed in the constructor, not copied, so getItemCount and onBindViewHolder always
     * see the caller's current contents.
     */
    public final ArrayList<Receipt> receipts;

    public ReceiptStatusAdapter(Context mContext, ArrayList<Receipt> receipts) {
        // A null list fails here in the Kotlin null check, which throws before any field is set.
        if (receipts == null) {
            Intrinsics.checkNotNullParameter(null, "receipts");
            throw null;
        }
        this.context = mContext;
        this.receipts = receipts;
        // The same context is stored twice; binding reads appContext.
        this.appContext = mContext;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceiptViewHolder holder1;
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // The cast holds because onCreateViewHolder only returns ReceiptViewHolder.
        holder1 = (ReceiptViewHolder) holder;
        Context context = this.appContext;
        Object receiptHolder = this.receipts.get(position);
        Intrinsics.checkNotNullExpressionValue(receiptHolder, "receipts[position]");
        Receipt receiptMData = (Receipt) receiptHolder;

        // A null context passed to the constructor is not caught there; it fails here, at the
        // first bind.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        RequestManager mGlideRequestManager = Glide.with(context);

        StringBuilder builder = new StringBuilder();
        // The thumbnail path is appended to the address of the server the app is pointed at.
        StringUtils.appendBaseUrl(builder);
        StringUtils.appendAndLoad(builder, receiptMData.thumbnail, mGlideRequestManager).into(holder1.thumbnail);
        // Each text field is set only when its value is non-null. Holders are reused, so a null
        // field keeps whatever text an earlier bound row left.
        String str3 = receiptMData.receiptNumber;
        if (str3 != null) {
            holder1.brandModel.setText((CharSequence) str3);
        }
        String str4 = receiptMData.brand;
        if (str4 != null) {
            holder1.brandName.setText((CharSequence) str4);
        }
        // Status codes map to a label and a color. 0 gives the processing text with its first
        // letter capitalized, in grey. 1 gives the approved text upper-cased, in blue. 2 gives the
        // rejected text upper-cased, in red. Any other code leaves the status view unchanged.
        Integer num = receiptMData.status;
        if (num != null) {
            if (num != null && num.intValue() == 0) {
                TextView textView = holder1.statusText;
                String str2 = context.getString(R.string.processing);
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.processing)");
                textView.setText((CharSequence) StringsKt.capitalize(str2));
                holder1.statusText.setTextColor(Color.parseColor("#a2a2a2"));
            } else if (num != null && num.intValue() == 1) {
                TextView textView4 = holder1.statusText;
                String str5 = context.getString(R.string.approved);
                Intrinsics.checkNotNullExpressionValue(str5, "context.getString(R.string.approved)");
                textView4.setText((CharSequence) str5.toUpperCase(Locale.getDefault()));
                holder1.statusText.setTextColor(Color.parseColor("#7CC5F6"));
            } else if (num != null && num.intValue() == 2) {
                TextView textView5 = holder1.statusText;
                String str6 = context.getString(R.string.rejected);
                Intrinsics.checkNotNullExpressionValue(str6, "context.getString(R.string.rejected)");
                textView5.setText((CharSequence) str6.toUpperCase(Locale.getDefault()));
                holder1.statusText.setTextColor(Color.parseColor("#ff4d4d"));
            }
        }
        Float f = receiptMData.amount;
        if (f != null) {
            // String.valueOf on a Float prints at least one decimal, so 10 shows as 10.0 and 12.5
            // as 12.5. No currency sign or rounding is applied.
            String amount = String.valueOf(f);
            holder1.amountText.setText((CharSequence) amount);
        }
        if (receiptMData.updated != null) {
            Long timestamp = null;
            // The pattern has no zone, so the text is read in the device's default time zone.
            // parse stops after the seconds, so trailing text such as fractional seconds or a zone
            // suffix is ignored rather than rejected.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            try {
                Date d = sdf.parse(receiptMData.updated);
                Intrinsics.checkNotNullExpressionValue(d, "d");
                timestamp = d.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A string that fails to parse is only logged above, and the row shows an empty date.
            if (timestamp == null) {
                holder1.dateText.setText("");
            } else if (DateUtils.isToday(timestamp)) {
                holder1.dateText.setText(context.getString(R.string.today));
            } else {
                holder1.dateText.setText(DateUtils.getRelativeTimeSpanString(timestamp.longValue(), System.currentTimeMillis(), 60000));
            }
        }
        // The whole row and the thumbnail get separate listeners, built with codes 0 and 1, each
        // carrying the context and this row's receipt.
        holder1.itemView.setOnClickListener(new ReceiptClickListener4(0, context, receiptMData));
        holder1.thumbnail.setOnClickListener(new ReceiptClickListener4(1, context, receiptMData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // viewType is ignored, so every row uses the same layout. attachToRoot is false because
        // the RecyclerView adds the row view itself.
        View receiptItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_status_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(receiptItem, "receiptItem");
        return new ReceiptViewHolder(receiptItem);
    }

    /**
     * Holds the six row views, found once per inflated row so binding does no lookups. A layout
     * missing any of these ids fails in the constructor's null checks.
     */
    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public final TextView brandModel;
        public final TextView amountText;
        public final TextView brandName;

        public final TextView dateText;

        public final ImageView thumbnail;

        public final TextView statusText;

        public ReceiptViewHolder(View view) {
            super(view);
            View viewById = view.findViewById(R.id.ivReceipt);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.ivReceipt)");
            this.thumbnail = (ImageView) viewById;
            View viewById2 = view.findViewById(R.id.tvBrandModel);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.tvBrandModel)");
            this.brandModel = (TextView) viewById2;
            View viewById3 = view.findViewById(R.id.tvBrandName);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.tvBrandName)");
            this.brandName = (TextView) viewById3;
            View viewById4 = view.findViewById(R.id.tvReceiptStatus);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.tvReceiptStatus)");
            this.statusText = (TextView) viewById4;
            View viewById5 = view.findViewById(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(viewById5, "itemView.findViewById(R.id.tvAmount)");
            this.amountText = (TextView) viewById5;
            View viewById6 = view.findViewById(R.id.tvReceiptDate);
            Intrinsics.checkNotNullExpressionValue(viewById6, "itemView.findViewById(R.id.tvReceiptDate)");
            this.dateText = (TextView) viewById6;
        }
    }

    /**
     * Set from the constructor argument and read by onBindViewHolder for strings, Glide and click
     * listeners.
     */
    public Context appContext;

}
