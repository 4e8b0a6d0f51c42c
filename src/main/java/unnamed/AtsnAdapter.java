package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The ATSN dashboard's results of the period, one card each (title and code).
 */
public class AtsnAdapter extends RecyclerView.Adapter<AtsnAdapter.CardViewHolder> {
    public List<ResultItem2> results;

    public AtsnAdapter(DashboardDataResponse.AtsnData atsnData) {
        this.results = atsnData.data;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(StringUtils.inflate(parent, R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        ResultItem2 item = results.get(position);
        holder.titleText.setText(item.title);
        holder.subtitleText.setText(item.code);
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;

        public CardViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.tvCardTitle);
            subtitleText = v.findViewById(R.id.tvCardSubtitle);
        }
    }
}
