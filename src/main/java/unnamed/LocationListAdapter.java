/*
 * A RecyclerView adapter for a single-choice list of reward locations. Each row shows a name and
 * an address, with a radio button checked only at selectedIndex. Tapping a row moves selectedIndex
 * to that row and rebinds every row so the old check clears. It then calls the optional listener
 * with the new index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The outlets of a reward in the outlet picker; one row is checked, and a tap checks that row and
 * tells the listener its index.
 */
public final class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.Holder> {

    public interface ItemSelectedListener {
        void onItemSelected(int index);
    }

    public final Context context;
    public final List<RewardLocation> locations;
    /**
     * This is an index into locations for the checked row; a value outside 0..size-1 leaves every
     * row unchecked.
     */
    public int selectedIndex;
    public ItemSelectedListener listener;

    public LocationListAdapter(Context context, List<RewardLocation> locations, int selectedIndex) {
        this.context = context;
        this.locations = locations;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_reward_location, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RewardLocation location = locations.get(position);
        holder.name.setText(location.name);
        holder.address.setText(location.address);
        // The checked state is set on every bind, because recycled holders keep the previous row's
        // checked state.
        holder.check.setChecked(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured from the bind position, which
            // can be stale after the list changes.
            selectedIndex = holder.getAdapterPosition();
            // A full refresh is needed because the previously checked row must also be rebound to
            // clear its radio button.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final RadioButton check;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvLocationName);
            address = view.findViewById(R.id.tvLocationAddress);
            check = view.findViewById(R.id.rbLocation);
        }
    }
}
