/*
 * Binds points-history RewardItem rows and routes voucher taps to a BarcodeListener. Each bind
 * picks the activity and detail texts with fallbacks and formats the date through ComponentChecks.
 * It also appends the pts label to the points, loads the icon from the base URL, and shows the
 * voucher link only when there is a voucher to show. backgroundColor, when given, tints that link,
 * and isCerraRewards switches which name heads the row.
 */
package unnamed;

import android.content.Context;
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

/**
 * The transactions of a week or month of the points history: icon, what the points were for (the
 * reward's name in the rewards build, which lists redemptions only), the detail, the day and the
 * points. A redemption with a voucher code or barcode offers "View voucher", which tells the
 * listener to show it (BarcodeDialog).
 */
public class RewardsAdapter4 extends RecyclerView.Adapter<RewardsAdapter4.RowViewHolder> {
    public Context context;
    public ArrayList<RewardItem> items;
    public BarcodeListener listener;
    public String backgroundColor;
    public boolean isCerraRewards;

    public RewardsAdapter4(Context context, ArrayList<RewardItem> items, BarcodeListener listener,
                           String backgroundColor, boolean isCerraRewards) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.backgroundColor = backgroundColor;
        this.isCerraRewards = isCerraRewards;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_points_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        RewardItem item = items.get(position);
        // With isCerraRewards true and rewardName "Coffee", the row reads "Coffee". With an empty
        // rewardName or the flag false, it reads activity instead. rewardName must not be null,
        // since isEmpty is called on it.
        holder.activityText.setText(isCerraRewards && !item.rewardName.isEmpty() ? item.rewardName : item.activity);
        // An empty detail falls back to category. detail must be non-null.
        holder.detailText.setText(item.detail.isEmpty() ? item.category : item.detail);
        holder.dateText.setText(ComponentChecks.formatDate(item.created));
        holder.pointsText.setText(String.format("%s %s", item.pointsText, context.getString(R.string.pts)));
        // The icon path is appended to the base URL, and the launcher icon shows until the image
        // arrives.
        Glide.with(context).load(StringUtils.appendBaseUrl(new StringBuilder()).append(item.icon).toString())
                .placeholder(R.mipmap.ic_launcher).into(holder.iconView);
        // voucherCode and barcode must both be non-null. If either one is non-empty, the link is
        // shown.
        boolean voucher = !item.voucherCode.isEmpty() || !item.barcode.isEmpty();
        holder.voucherText.setVisibility(voucher ? View.VISIBLE : View.GONE);
        // A blank or null backgroundColor leaves the layout's text colour. Otherwise parseColor
        // needs a valid color string, or it throws IllegalArgumentException.
        if (backgroundColor != null && !backgroundColor.trim().isEmpty()) {
            holder.voucherText.setTextColor(Color.parseColor(backgroundColor));
        }
        // The listener is set even when the link is hidden. A GONE view receives no taps, so it
        // fires only for rows that have a voucher.
        holder.voucherText.setOnClickListener(v -> listener.onBarcodeClick(item.barcode, item.voucherCode,
                item.rewardName, item.rewardImageUrl));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView activityText, detailText, dateText, pointsText, voucherText;

        public RowViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivHistoryIcon);
            activityText = itemView.findViewById(R.id.tvHistoryActivity);
            detailText = itemView.findViewById(R.id.tvHistoryDetail);
            dateText = itemView.findViewById(R.id.tvHistoryDate);
            pointsText = itemView.findViewById(R.id.tvHistoryPoints);
            voucherText = itemView.findViewById(R.id.tvViewVoucher);
        }
    }

    /** Shows a redemption's voucher: its barcode picture, code, reward name and reward picture. */
    public interface BarcodeListener {
        void onBarcodeClick(String barcode, String voucherCode, String rewardName, String rewardImage);
    }
}
