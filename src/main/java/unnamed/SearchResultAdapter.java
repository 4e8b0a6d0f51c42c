/*
 * Binds search-result rewards into item_search_result rows, loading each picture from the selected
 * server address plus the reward's image path. Callers fill the list returned by getItems and then
 * notify the adapter. Binding the final row calls the load-more listener, so the caller can append
 * the next page.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import utils.AppController;

/**
 * The rewards found by a search: picture, name and points (or the description when a reward costs
 * no points). A tap opens the reward; binding the last row asks for the next page.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    private final Context context;
    private final List<Reward2> items = new ArrayList<>();
    private RewardClickListener rewardClickListener;
    private LoadMoreListener loadMoreListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy: after changing it the caller must notify the adapter, or
     * the rows and the item count drift apart.
     */
    public List<Reward2> getItems() {
        return items;
    }

    public void setRewardClickListener(RewardClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Reward2 reward = items.get(position);
        holder.name.setText(reward.name);
        // Null or non-positive points, such as 0, show the description with its HTML tags stripped
        // instead; a null description shows an empty line.
        if (reward.points != null && reward.points > 0) {
            holder.info.setText(context.getString(R.string.x_points_required, reward.points));
        } else {
            holder.info.setText(reward.rewardDescription == null ? "" : Html.fromHtml(reward.rewardDescription).toString());
        }
        // The picture address is the selected server URL followed directly by displayImageUrl,
        // with nothing inserted between them.
        Glide.with(context).load(AppController.getInstance().getSelectedUrl() + reward.displayImageUrl).into(holder.image);
        // The reward is captured at bind time, so a tap reports the pk of the item this row last
        // showed.
        holder.itemView.setOnClickListener(v -> {
            if (rewardClickListener != null) {
                rewardClickListener.onRewardClick(reward.pk);
            }
        });
        // This fires on every bind of the last row, including rebinds after scrolling back, so the
        // listener has to ignore repeat requests for a page it has already asked for.
        if (position == items.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView info;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivSearchReward);
            name = view.findViewById(R.id.tvSearchRewardName);
            info = view.findViewById(R.id.tvSearchRewardInfo);
        }
    }
}
