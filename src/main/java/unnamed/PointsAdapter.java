/*
 * Binds each PointsModel to a card that shows its points, formatted by StringUtils.formatPoints,
 * and its name. A tap on the card goes to the summary's CategorySelectListener with the category's
 * name and slug. The adapter keeps the list it was given, so later changes to that list show only
 * after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The points summary's categories: each card shows the points and the category's name; a tap
 * reports the category to the summary.
 */
public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder> {
    public Context context;
    public List<PointsModel> points;
    public PointsSummaryFragment.CategorySelectListener listener;

    public PointsAdapter(Context context, List<PointsModel> points, PointsSummaryFragment.CategorySelectListener listener) {
        this.context = context;
        this.points = points;
        this.listener = listener;
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsViewHolder(StringUtils.inflate(parent, R.layout.item_points_category, parent, false));
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        PointsModel item = points.get(position);
        holder.pointsText.setText(StringUtils.formatPoints(item.points));
        holder.nameText.setText(item.name);
        // The lambda captures this row's item, so a recycled holder reports the item it was last
        // bound to, not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onCategorySelected(item.name, item.slug));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {
        public TextView pointsText;
        public TextView nameText;

        public PointsViewHolder(View v) {
            super(v);
            // The views are looked up once per holder, so binding a row does no view search.
            pointsText = v.findViewById(R.id.tvCategoryPoints);
            nameText = v.findViewById(R.id.tvCategoryName);
        }
    }
}
