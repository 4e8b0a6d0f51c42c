/*
 * Lists strength names for StrengthFilterActivity and reports the tapped row's id and name to the
 * activity, which also acts as the listener. The list is held by reference, so changes to it show
 * only after the adapter is notified.
 */
package unnamed;

import activity.appreciate.StrengthFilterActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The strengths a user's appreciations can be filtered by, one name a row (StrengthFilterActivity);
 * a tap passes the strength's pk and name to the listener. (StrengthFilterAdapter is the strength
 * grid of the recognition-feed filter.)
 */
public class StrengthFilterAdapter2 extends RecyclerView.Adapter<StrengthFilterAdapter2.StrengthViewHolder> {
    public List<StrengthFilterActivity.Strength> strengths;
    public OnStrengthClickListener listener;

    /** The activity is also the listener. */
    public StrengthFilterAdapter2(StrengthFilterActivity activity, List<StrengthFilterActivity.Strength> strengths) {
        // The activity must implement OnStrengthClickListener, because it is stored as the
        // listener.
        this.listener = activity;
        this.strengths = strengths;
    }

    @Override
    public StrengthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_strength, parent, false);
        return new StrengthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StrengthViewHolder holder, int position) {
        holder.nameView.setText(strengths.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so a row that moved since
            // binding still reports its current item; NO_POSITION during a layout change is
            // ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked != RecyclerView.NO_POSITION) {
                StrengthFilterActivity.Strength strength = strengths.get(clicked);
                // The strength's id is passed as the pk argument.
                listener.onStrengthClick(strength.id, strength.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return strengths.size();
    }

    public interface OnStrengthClickListener {
        void onStrengthClick(int strengthPk, String strengthName);
    }

    public static class StrengthViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public StrengthViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_strength_name);
        }
    }
}
