/*
 * Binds search results to rows of the shared receipt status layout and makes each row a link to
 * that receipt's details. The list passed in is kept by reference, so changes to it appear once
 * the adapter is notified. Each bind fills the thumbnail, the texts and the status colour. It also
 * sets a click listener that starts FBEditViewReceiptUploadActivity with the receipt's pk.
 */
package unnamed;

import activity.umw.FBEditViewReceiptUploadActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The benefit receipts found by the search: number, benefit category, date, amount and status;
 * a tap opens the receipt's details.
 */
public final class ReceiptSearchAdapter extends RecyclerView.Adapter<ReceiptSearchAdapter.ReceiptViewHolder> {
    public final Context context;
    public final ArrayList<ReceiptResponse2.ReceiptResult> receipts;

    public ReceiptSearchAdapter(Context context, ArrayList<ReceiptResponse2.ReceiptResult> receipts) {
        this.context = context;
        this.receipts = receipts;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView attaches
        // the row itself.
        return new ReceiptViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_status_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        ReceiptResponse2.ReceiptResult receipt = receipts.get(position);
        StringBuilder url = new StringBuilder();
        // The URL starts as the base URL. appendAndLoad receives it together with the thumbnail
        // path and Glide's request manager, and the request it returns loads into the thumbnail
        // view.
        StringUtils.appendBaseUrl(url);
        StringUtils.appendAndLoad(url, receipt.thumbnail, Glide.with(context)).into(holder.thumbnail);
        holder.number.setText(receipt.receiptNumber);
        holder.category.setText(receipt.benefitCategory);
        holder.date.setText(receipt.dateOfReceipt);
        holder.amount.setText(String.valueOf(receipt.amount));
        // Status 0 processing, 1 approved, 2 rejected, as on the receipt's details.
        if (receipt.status == 1) {
            // Upper-cased with the device's default locale, like the rejected label.
            holder.status.setText(context.getString(R.string.approved).toUpperCase(Locale.getDefault()));
            holder.status.setTextColor(Color.parseColor("#7CC5F6"));
        } else if (receipt.status == 2) {
            holder.status.setText(context.getString(R.string.rejected).toUpperCase(Locale.getDefault()));
            holder.status.setTextColor(Color.parseColor("#ff4d4d"));
        } else {
            // Reached for any status other than 1 and 2, so unknown codes also read as processing.
            // This label keeps the string resource's own casing.
            holder.status.setText(context.getString(R.string.processing));
            holder.status.setTextColor(Color.parseColor("#a6a6a6"));
        }
        // The lambda captures this position's receipt. A recycled row gets a new listener on its
        // next bind, so it never opens the receipt it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FBEditViewReceiptUploadActivity.class);
            intent.putExtra("pk", receipt.pk);
            context.startActivity(intent);
        });
    }

    public static final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView number;
        public final TextView category;
        public final TextView date;
        public final TextView amount;
        public final TextView status;

        public ReceiptViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivReceipt);
            // The layout's ids are shared with another list: the receipt number goes into
            // tvBrandModel and the benefit category into tvBrandName.
            number = itemView.findViewById(R.id.tvBrandModel);
            category = itemView.findViewById(R.id.tvBrandName);
            date = itemView.findViewById(R.id.tvReceiptDate);
            amount = itemView.findViewById(R.id.tvAmount);
            status = itemView.findViewById(R.id.tvReceiptStatus);
        }
    }
}
