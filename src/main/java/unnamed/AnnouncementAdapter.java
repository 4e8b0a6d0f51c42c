/*
 * A RecyclerView adapter that binds each announcement's name and description to the title and
 * subtitle of a dashboard card row. The list is kept by reference and may be null, in which case
 * no rows are shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The dashboard's announcements, one card each (name and description).
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.CardViewHolder> {
    public android.content.Context context;
    public List<DashboardDataResponse.Announcement> announcements;

    public AnnouncementAdapter(android.content.Context context, List<DashboardDataResponse.Announcement> announcements) {
        this.context = context;
        this.announcements = announcements;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(StringUtils.inflate(parent, R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // The list is read at bind time, so a change to it shows only after this adapter is
        // notified.
        DashboardDataResponse.Announcement item = announcements.get(position);
        holder.titleText.setText(item.name);
        holder.subtitleText.setText(item.description);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return announcements == null ? 0 : announcements.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;

        public CardViewHolder(View v) {
            super(v);
            // The two views are looked up once per holder and reused on every bind.
            titleText = v.findViewById(R.id.tvCardTitle);
            subtitleText = v.findViewById(R.id.tvCardSubtitle);
        }
    }
}
