/*
 * Shows each reward's name and a points label formatted with the points_count string. It reuses
 * AnnouncementAdapter's CardViewHolder and the dashboard card layout, and it holds the caller's
 * list by reference.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The dashboard's top or featured rewards, one card each (name and points).
 */
public class FeaturedRewardsAdapter extends RecyclerView.Adapter<AnnouncementAdapter.CardViewHolder> {
    public android.content.Context context;
    public List<DashboardDataResponse.Reward> rewards;

    public FeaturedRewardsAdapter(android.content.Context context, List<DashboardDataResponse.Reward> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public AnnouncementAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementAdapter.CardViewHolder(StringUtils.inflate(parent, R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnouncementAdapter.CardViewHolder holder, int position) {
        DashboardDataResponse.Reward item = rewards.get(position);
        holder.titleText.setText(item.name);
        // points fills the format argument of points_count, which is resolved from the row's own
        // context.
        holder.subtitleText.setText(holder.itemView.getContext().getString(R.string.points_count, item.points));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards. This is the only null check, and with a count of zero
        // onBindViewHolder is never called.
        return rewards == null ? 0 : rewards.size();
    }
}
