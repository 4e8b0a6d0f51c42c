/*
 * Each row rebuilds its bars from scratch on every bind, so a recycled row never keeps bars from
 * another KPI. Values arrive as strings and are parsed twice: once to find the largest, then again
 * to size each bar as a fraction of it.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The KPI screens' list: one bar chart per KPI of the HOD graph data (its name, a bar per
 * [label, value] of data in the KPI's colour, longest for the largest value, and its footer).
 */
public class KpiAdapter extends RecyclerView.Adapter<KpiAdapter.KpiViewHolder> {

    /**
     * Each KPI's data is a list of [label, value] string pairs. Every value must parse as a float
     * and color must be accepted by Color.parseColor, or binding throws.
     */
    public List<MessageAttachment> kpis;

    public KpiAdapter(List<MessageAttachment> kpis) {
        this.kpis = kpis;
    }

    @Override
    public KpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KpiViewHolder(StringUtils2.inflate(parent, R.layout.row_kpi, parent, false));
    }

    @Override
    public void onBindViewHolder(KpiViewHolder holder, int position) {
        MessageAttachment kpi = kpis.get(position);
        holder.nameText.setText(kpi.name);
        holder.footerText.setText(kpi.footer);
        // Clears the bars left from the KPI this recycled row showed before.
        holder.bars.removeAllViews();
        // A KPI with no data shows only its name and footer.
        if (kpi.data == null) {
            return;
        }
        // max starts at 0, so all-zero or all-negative values leave it at 0.
        float max = 0;
        for (List<String> point : kpi.data) {
            max = Math.max(max, Float.parseFloat(point.get(1)));
        }
        for (List<String> point : kpi.data) {
            View row = LayoutInflater.from(holder.bars.getContext()).inflate(R.layout.row_kpi_bar, holder.bars, false);
            ((TextView) row.findViewById(R.id.tv_bar_label)).setText(point.get(0));
            ((TextView) row.findViewById(R.id.tv_bar_value)).setText(point.get(1));
            View bar = row.findViewById(R.id.view_bar);
            // The colour is parsed for each bar, and all bars of one KPI share it.
            bar.setBackgroundColor(Color.parseColor(kpi.color));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            // Each weight is the bar's share of the largest value, so the largest bar fills its
            // parent. Example: values 50 and 200 give max 200 and weights 0.25 and 1.0. When max
            // is 0, every bar gets weight 0.
            params.weight = max > 0 ? Float.parseFloat(point.get(1)) / max : 0;
            ((LinearLayout) bar.getParent()).setWeightSum(1);
            holder.bars.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return kpis.size();
    }

    /**
     * Looks up the three views of a row_kpi row once per holder, so binding does not search the
     * layout again.
     */
    public static class KpiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView footerText;
        public LinearLayout bars;

        public KpiViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_kpi_name);
            footerText = v.findViewById(R.id.tv_kpi_footer);
            bars = v.findViewById(R.id.ll_kpi_bars);
        }
    }
}
