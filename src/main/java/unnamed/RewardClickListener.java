/*
 * Starts RewardDetailActivity through its Companion.createIntent, with arguments chosen by which
 * constructor made the listener. Each constructor fills exactly one source: the search activity,
 * the recently viewed fragment, or a single reward with the adapter's context. onClick serves the
 * single-reward form and onRewardClick serves the other two; the two calls differ in their final
 * flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import activity.rewardz.RewardDetailActivity;
import activity.rewardz.RewardSearchActivity;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * Opens the reward detail for a reward picked from the search results (with the search text) or
 * from the recently viewed rewards (with that screen's filters and sort order), or, as a row's click
 * listener, for a reward of a category's list on the browse tab.
 */
public final class RewardClickListener implements View.OnClickListener {
    private final Context context;
    private final RewardSearchActivity searchActivity;
    private final RecentlyViewedRewardsFragment recentlyViewed;
    private final Reward reward;

    public RewardClickListener(RewardSearchActivity activity) {
        this.context = activity;
        this.searchActivity = activity;
        this.recentlyViewed = null;
        this.reward = null;
    }

    public RewardClickListener(RecentlyViewedRewardsFragment fragment) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // listener is made.
        this.context = fragment.requireContext();
        this.searchActivity = null;
        this.recentlyViewed = fragment;
        this.reward = null;
    }

    public RewardClickListener(RewardsAdapter adapter, Reward reward) {
        this.context = adapter.context;
        this.searchActivity = null;
        this.recentlyViewed = null;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        // Opens the detail for the stored reward's pk with an empty query, no filters and no sort
        // order.
        context.startActivity(RewardDetailActivity.Companion.createIntent(context, reward.pk, false, "", "", "", 0,
                new ArrayList<>(), "", false));
    }

    public void onRewardClick(int pk) {
        String query = "";
        ArrayList<String> filters = new ArrayList<>();
        String sortBy = "";
        // From search, the query is the field's current text. Otherwise the fragment's selected
        // subcategories and sort order are read at tap time.
        if (searchActivity != null) {
            query = ((EditText) searchActivity.findViewById(R.id.edSearch)).getText().toString();
        } else {
            filters = recentlyViewed.getSelectedSubCategories();
            sortBy = recentlyViewed.getSortBy();
        }
        context.startActivity(RewardDetailActivity.Companion.createIntent(context, pk, false, query, "", "", 0,
                filters, sortBy, true));
    }
}
