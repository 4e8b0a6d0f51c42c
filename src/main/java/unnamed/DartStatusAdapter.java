/*
 * Fills a RecyclerView from an AtsnData model, with one row per entry of model.data. Each row
 * shows the entry's title and a dart icon chosen by its code, and view lookups are cached in
 * DartViewHolder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

public class DartStatusAdapter extends RecyclerView.Adapter {

    public DashboardDataResponse.AtsnData model;

    public DartStatusAdapter(DashboardDataResponse.AtsnData model) {
        this.model = model;
    }

    @Override
    public int getItemCount() {
        // model and model.data must be non-null, because the count is read directly from
        // model.data.
        return model.data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DartViewHolder arrivedViewHolder = (DartViewHolder) holder;

        if (model.data.size() > 0) {
            arrivedViewHolder.titleView.setText(model.data.get(position).title);
            // Codes are matched case-insensitively, so "g" and "G" both show the green dart. Any
            // code other than G, R or NA sets no image, and a reused row then keeps its previous
            // icon.
            if (model.data.get(position).code.equalsIgnoreCase("G")) {
                arrivedViewHolder.iconView.setImageResource(R.drawable.green_dart);
            } else if (model.data.get(position).code.equalsIgnoreCase("R")) {
                arrivedViewHolder.iconView.setImageResource(R.drawable.red_dart);
            } else if (model.data.get(position).code.equalsIgnoreCase("NA")) {
                arrivedViewHolder.iconView.setImageResource(R.drawable.dart_na_icon);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
        final View arrivedView = StringUtils2.inflate(parent, R.layout.row_atsn_dashboard, parent, false);
        return new DartViewHolder(arrivedView);
    }

    /**
     * Looks up the title and icon views once per created row, so binding does not search the view
     * tree again.
     */
    public static class DartViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public DartViewHolder(View row) {
            super(row);
            this.titleView = (TextView) row.findViewById(R.id.tv_title);
            this.iconView = (ImageView) row.findViewById(R.id.iv_icon);
        }
    }
}
