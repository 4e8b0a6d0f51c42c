/*
 * Binds TrackerItem entries into row_tracker views. The status text comes from the item's url, the
 * logo from a bundled resource or a Glide load, and the status colour optionally from a colour
 * string. The list is held by reference, so the caller's later changes show once the adapter is
 * notified. Taps go to ClickListener with the holder's position at click time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.List;

/**
 * One row per tracker: its icon or logo, its name and whether it is connected. A tap reports the
 * row's position, which indexes the list passed in, so callers look the item up in their own list.
 */
public class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder> {

    public Context context;
    public List<TrackerItem> items;
    /**
     * When true the rows slide in as they are first shown (the first list on a screen, or the list
     * rebuilt after a switch).
     */
    public boolean animate;
    public ClickListener listener;
    /**
     * A colour string for Color.parseColor, such as #RRGGBB. A value it cannot parse makes it
     * throw IllegalArgumentException during binding.
     */
    public String color;

    public TrackerAdapter(Context context, List<TrackerItem> items, boolean animate,
                          ClickListener listener, String color) {
        this.context = context;
        this.items = items;
        this.animate = animate;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tracker, parent, false);
        return new TrackerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrackerViewHolder holder, int position) {
        TrackerItem item = items.get(position);

        holder.name.setText(item.name);
        // A url of "false" marks a connected tracker.
        if (item.url.equalsIgnoreCase("false")) {
            holder.status.setText(R.string.tracker_connected);
        } else {
            holder.status.setText(R.string.tracker_connect);
        }
        // A blank theme color leaves the status text in its layout color.
        if (color != null && !color.trim().equals("")) {
            holder.status.setTextColor(Color.parseColor(color));
        }

        // Both branches set the image on every bind, so a recycled row never keeps the previous
        // item's logo.
        if (item.iconRes != 0) {
            holder.logo.setImageResource(item.iconRes);
        } else {
            Glide.with(context).load(item.logo).into(holder.logo);
        }

        if (animate) {
            // Runs on every bind while animate is true, including rows that scroll back into view.
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it follows
                // later inserts and removals. It is NO_POSITION (-1) if the row is gone, and the
                // listener receives that value unchanged.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds the three views once per created row, so that binding does not search the view tree
     * again.
     */
    public static class TrackerViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name, status;

        public TrackerViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_tracker_logo);
            name = (TextView) itemView.findViewById(R.id.tv_tracker_name);
            status = (TextView) itemView.findViewById(R.id.tv_tracker_status);
        }
    }
}
