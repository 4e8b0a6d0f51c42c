package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The dashboard's events and activities, one card each (name and start).
 */
public class DashboardEventsAdapter extends RecyclerView.Adapter<DashboardEventsAdapter.CardViewHolder> {
    public android.content.Context context;
    public List<DashboardDataResponse.Event> events;

    public DashboardEventsAdapter(android.content.Context context, List<DashboardDataResponse.Event> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(StringUtils.inflate(parent, R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        DashboardDataResponse.Event item = events.get(position);
        holder.titleText.setText(item.name);
        holder.subtitleText.setText(item.start);
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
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
