/*
 * Binds RecentRewardEntity values to rows showing a name and a picture loaded through Glide. The
 * list is held by reference, not copied. Taps go through the public clickListener, which the host
 * sets after construction, and each tap passes the row's reward pk to its onRewardClick.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The rewards viewed last, as a horizontal row of pictures with names; a tap opens the reward.
 */
public final class RecentlyViewedRewardsAdapter extends RecyclerView.Adapter<RecentlyViewedRewardsAdapter.Holder> {
    private final Context context;
    private final List<RecentRewardEntity> rewards;
    public RewardClickListener clickListener;

    public RecentlyViewedRewardsAdapter(Context context, List<RecentRewardEntity> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, with attachToRoot
        // false.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recently_viewed_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecentRewardEntity reward = rewards.get(position);
        holder.name.setText(reward.name);
        Glide.with(context).load(reward.imageUrl).into(holder.image);
        // The lambda keeps this bind's reward, so a recycled row reports the reward it now shows.
        holder.itemView.setOnClickListener(v -> {
            // Until clickListener is set, taps do nothing. The field is read at tap time, so
            // setting it after binding still takes effect.
            if (clickListener != null) {
                clickListener.onRewardClick(reward.rewardPk);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivRecentReward);
            name = view.findViewById(R.id.tvRecentRewardName);
        }
    }
}
