/*
 * Binds rows of a title and a status icon, in a mode fixed at construction. In appreciation mode
 * the rows come from the department list, show meter icons and report a tapped department's pk to
 * the hosting context. Otherwise they come from the performance list and show a dart chosen from
 * each item's W, M or Q code. The mode flags are checked in the order appreciation, weekly,
 * monthly, so a later flag only counts when the earlier ones are false.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

public class AppreciationAdapter extends RecyclerView.Adapter {


    public List<PerformanceItem> items;
    public List<DepartmentResponse.Department> appreciationItems;
    public boolean weeklyMode;
    public boolean monthlyMode;
    public boolean appreciationMode;
    public DepartmentClickListener listener;

    public AppreciationAdapter(Context context, List<PerformanceItem> items,
                        List<DepartmentResponse.Department> appreciationItems,
                        boolean weeklyMode, boolean monthlyMode, boolean appreciationMode) {
        this.items = items;
        this.weeklyMode = weeklyMode;
        this.monthlyMode = monthlyMode;
        this.appreciationMode = appreciationMode;
        if (appreciationMode) {
            this.appreciationItems = appreciationItems;
            // The context must implement DepartmentClickListener whenever appreciationMode is
            // true, or this cast throws ClassCastException; in other modes the department list and
            // the listener stay null.
            this.listener = (DepartmentClickListener) context;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every mode and view type uses the same row layout, so one holder class serves all rows.
        View view = SharedHelpers.inflate(parent, R.layout.row_performance_view, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RowViewHolder row = (RowViewHolder) holder;
        if (appreciationMode) {
            DepartmentResponse.Department item = appreciationItems.get(position);
            row.titleView.setText(item.name);
            // The color code is read without a null check; an unknown code clears the icon.
            if (item.colorCode.equalsIgnoreCase("R")) {
                row.iconView.setImageResource(R.drawable.meter_red);
            } else if (item.colorCode.equalsIgnoreCase("G")) {
                row.iconView.setImageResource(R.drawable.meter_green);
            } else if (item.colorCode.equalsIgnoreCase("Y")) {
                row.iconView.setImageResource(R.drawable.meter_yellow);
            } else if (item.colorCode.equalsIgnoreCase("NA")) {
                row.iconView.setImageResource(R.drawable.meter_na);
            } else {
                row.iconView.setImageDrawable(null);
            }
            // The lambda keeps the position from bind time, and onItemClick uses it to look up the
            // department's pk.
            row.cardView.setOnClickListener(v -> onItemClick(position, v));
        } else if (weeklyMode) {
            // For example, weeklyMode false and monthlyMode true uses colorCode.M even when a Q
            // code is present.
            bindRow(row, items.get(position).title, items.get(position).colorCode.W);
        } else if (monthlyMode) {
            bindRow(row, items.get(position).title, items.get(position).colorCode.M);
        } else {
            bindRow(row, items.get(position).title, items.get(position).colorCode.Q);
        }
    }

    public void onItemClick(int position, View v) {
        listener.onDepartmentClick(appreciationItems.get(position).pk);
    }

    /**
     * A null or blank title leaves the view's current text in place. The icon is cleared first so
     * that a recycled row never keeps the dart of its previous item.
     */
    public final void bindRow(RowViewHolder row, String title, String colorCode) {
        if (title != null) {
            if (!title.trim().isEmpty() && !title.trim().equalsIgnoreCase("")) {
                row.titleView.setText(title);
            }
        }
        // A missing, blank, yellow or unknown code shows no dart.
        row.iconView.setImageDrawable(null);
        if (colorCode != null) {
            if (!colorCode.trim().isEmpty() && !colorCode.trim().equalsIgnoreCase("")) {
                if (colorCode.equalsIgnoreCase("R")) {
                    row.iconView.setImageResource(R.drawable.red_dart);
                } else if (colorCode.equalsIgnoreCase("G")) {
                    row.iconView.setImageResource(R.drawable.green_dart);
                } else if (colorCode.equalsIgnoreCase("NA")) {
                    row.iconView.setImageResource(R.drawable.dart_na_icon);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Appreciation mode counts the department list; other modes count the performance list,
        // and a null list gives zero rows.
        if (appreciationMode) {
            return this.appreciationItems.size();
        } else {
            return this.items != null ? this.items.size() : 0;
        }
    }

    /**
     * Holds the row's title, icon and card, looked up once per inflated row so that binding
     * repeats no findViewById calls.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public CardView cardView;

        public RowViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            cardView = (CardView) view.findViewById(R.id.cv_main_view);
            // Selecting the title is what lets a TextView with marquee ellipsizing scroll, if the
            // row layout uses it.
            titleView.setSelected(true);
        }
    }
}
