/*
 * The adapter uses the size of tabs to decide whether a special deals row leads the list, then
 * maps each adapter position either to that row or to an index in categories. Both row kinds share
 * SectionViewHolder, which looks up the views of either layout and gives the inner list a
 * horizontal layout manager. The deals bind touches only the title and the inner list, so its
 * layout needs no name or see-all views. Each bind builds a fresh inner adapter for the row's
 * rewards. The see-all button of a category row opens that category's full list.
 */
package unnamed;

import activity.rewardz.SeeAllRewardsActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The browse tab's list (BrowseAllRewardsFragment), one section per tab label: when there are
 * special deals (two labels) the first row shows them as cards (RewardsAdapter6); then one row per
 * reward category with its rewards (RewardsAdapter) and "see all", which opens the category's full
 * list (SeeAllRewardsActivity). The last label heads the categories.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the leading deals row; onCreateViewHolder picks the deals layout and inner list
     * id by it.
     */
    static final int SPECIAL_DEALS = 0;
    static final int CATEGORY = 1;

    public final Context context;
    public final List<SpecialDealsResult> specialDeals;
    public final List<RewardResults> categories;
    public final List<String> tabs;

    public CategoryAdapter(Context context, List<SpecialDealsResult> specialDeals, List<RewardResults> categories,
                           List<String> tabs) {
        this.context = context;
        this.specialDeals = specialDeals;
        this.categories = categories;
        this.tabs = tabs;
    }

    /** Whether the special deals row comes first. */
    boolean hasSpecialDeals() {
        // Any tab list of size two or more counts as having deals; a single label means only
        // categories are shown.
        return tabs.size() > 1;
    }

    @Override
    public int getItemCount() {
        // One row per category plus the leading deals row: 5 categories with two tabs give 6 rows,
        // and with one tab give 5.
        return categories.size() + (hasSpecialDeals() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the deals row, and only while hasSpecialDeals holds.
        return hasSpecialDeals() && position == 0 ? SPECIAL_DEALS : CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SPECIAL_DEALS) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_browse_special_deals, parent, false), R.id.rvSpecialDeals);
        }
        return new SectionViewHolder(inflater.inflate(R.layout.item_browse_category, parent, false), R.id.rvCategoryRewards);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SectionViewHolder holder = (SectionViewHolder) viewHolder;
        if (getItemViewType(position) == SPECIAL_DEALS) {
            // The first tab label titles the deals row.
            holder.sectionTitle.setText(tabs.get(0));
            holder.list.setAdapter(new RewardsAdapter6(context, specialDeals));
            return;
        }
        // Shifts past the deals row: with deals, position 3 reads category 2; without deals, it
        // reads category 3.
        int index = position - (hasSpecialDeals() ? 1 : 0);
        RewardResults category = categories.get(index);
        // Only the first category row shows the section title, so the last tab label heads the
        // whole block of categories once.
        holder.sectionTitle.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        holder.sectionTitle.setText(tabs.get(tabs.size() - 1));
        holder.categoryName.setText(category.name);
        // A new RewardsAdapter on every bind replaces whatever a recycled holder's inner list
        // showed before.
        holder.list.setAdapter(new RewardsAdapter(context, category.reward));
        // The lambda captures this row's category, so a recycled button is rebound to the current
        // one. It passes the slug and name, an empty string, 0, an empty list and the latest
        // string lowercased in the default locale.
        holder.seeAll.setOnClickListener(view -> context.startActivity(SeeAllRewardsActivity.Companion.newIntent(context,
                category.slug, "", category.name, 0, new ArrayList<>(),
                context.getString(R.string.latest).toLowerCase(Locale.getDefault()))));
    }

    /** A section: its title, the category's name and "see all" (categories only) and its cards. */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView sectionTitle;
        public final TextView categoryName;
        public final Button seeAll;
        public final RecyclerView list;

        public SectionViewHolder(View view, int listId) {
            super(view);
            sectionTitle = view.findViewById(R.id.tvSectionTitle);
            categoryName = view.findViewById(R.id.tvCategoryName);
            seeAll = view.findViewById(R.id.btnSeeAll);
            // The inner list's id differs between the two layouts, so the caller passes it in.
            list = view.findViewById(listId);
            list.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
