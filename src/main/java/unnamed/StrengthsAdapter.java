/*
 * Shows each strength from a shared list with its name, its icon from the server and a radio
 * button that reflects its enabled flag. Icons load through StringUtils, which builds the address
 * from the selected server URL and the icon path, with the launcher icon as placeholder. Taps
 * reach the listener field, set after construction, as adapter positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The strengths an appreciation can be given for, as a horizontal row of icons with names. The
 * chosen strength (the one marked enabled) shows a checked radio button; a tap is passed to the
 * listener with the row's position.
 */
public class StrengthsAdapter extends RecyclerView.Adapter<StrengthsAdapter.StrengthViewHolder> {
    public Context context;
    public List<P2PUserStrengthsResponse.Strength> items;
    /**
     * Optional: while it is null, taps do nothing.
     */
    public OnStrengthClickListener listener;

    public StrengthsAdapter(Context context, List<P2PUserStrengthsResponse.Strength> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public StrengthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_appreciate_strength, parent, false);
        return new StrengthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StrengthViewHolder holder, int position) {
        P2PUserStrengthsResponse.Strength strength = items.get(position);
        holder.nameView.setText(strength.name);
        // Set on every bind because views are recycled; without it, a reused row would keep
        // another strength's checked state.
        holder.radioButton.setChecked(strength.enabled);
        // The icon is a path on the app's server.
        StringBuilder urlBuilder = new StringBuilder();
        StringUtils.appendBaseUrl(urlBuilder);
        StringUtils.appendAndLoad(urlBuilder, strength.icon, Glide.with(context))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(holder.iconView);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // This can pass NO_POSITION (-1) during layout changes; the range check in
                // StrengthClickListener drops that value.
                listener.onStrengthClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnStrengthClickListener {
        void onStrengthClick(int position);
    }

    public static class StrengthViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public RadioButton radioButton;

        public StrengthViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_strength);
            nameView = itemView.findViewById(R.id.tv_strength_name);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }
}
