package unnamed;

import activity.appreciate.ShowAppreciateMessageActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The people who appreciated a user, one picture and first name a row (horizontal). Exactly one
 * row is the chosen one: it gets a border in selectedColor and a bold name, and it is reported to
 * the listener, whose screen then shows that appreciator's messages. (AppreciatedUsersAdapter is
 * an older copy of this adapter that nothing uses.)
 */
public class AppreciatorAdapter extends RecyclerView.Adapter<AppreciatorAdapter.AppreciatorViewHolder> {
    public Context context;
    public List<ShowAppreciateMessageActivity.Appreciator> appreciators;
    public String selectedColor;
    public OnItemClickListener listener;
    /**
     * The chosen row. The first row starts chosen (the screen sets it back to 0 when it reloads
     * the list for another strength), so its messages show without a tap.
     */
    public int selectedIndex = 0;

    /**
     * The context must implement OnItemClickListener, or the cast throws. selectedColor must be a
     * string Color.parseColor accepts.
     */
    public AppreciatorAdapter(Context context, List<ShowAppreciateMessageActivity.Appreciator> appreciators, String selectedColor) {
        this.context = context;
        this.appreciators = appreciators;
        this.selectedColor = selectedColor;
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public AppreciatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_appreciated_users, parent, false);
        return new AppreciatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppreciatorViewHolder holder, int position) {
        ShowAppreciateMessageActivity.Appreciator appreciator = appreciators.get(position);
        holder.nameView.setText(appreciator.firstName);
        // The picture is a path on the app's server.
        StringBuilder urlBuilder = new StringBuilder();
        StringUtils.appendBaseUrl(urlBuilder);
        StringUtils.appendAndLoad(urlBuilder, appreciator.profilePicUrl, Glide.with(context))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).transform(new CenterCrop(), new RoundedCorners(8)))
                .into(holder.pictureView);

        // Asked on every bind of the last row; the listener loads a next page only when there is
        // one.
        if (position == appreciators.size() - 1) {
            listener.onLoadMore();
        }

        if (position == selectedIndex) {
            // The background must inflate to a GradientDrawable for the stroke.
            holder.borderLayout.setBackgroundResource(R.drawable.appreciate_user_selected_bg);
            GradientDrawable border = (GradientDrawable) holder.borderLayout.getBackground();
            border.setStroke(4, Color.parseColor(selectedColor));
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            // Runs on every bind of the chosen row, not only after taps, so the listener must
            // handle repeats.
            listener.onItemClick(position);
        } else {
            // Clears a border left on a recycled view that last showed the chosen row.
            holder.borderLayout.setBackgroundResource(0);
            holder.nameView.setTypeface(Typeface.DEFAULT);
        }

        holder.itemView.setOnClickListener(v -> {
            // The holder's current position, since the view may have been rebound. Tapping the
            // chosen row again does nothing.
            int clicked = holder.getAdapterPosition();
            if (clicked != RecyclerView.NO_POSITION && clicked != selectedIndex) {
                selectedIndex = clicked;
                listener.onItemClick(clicked);
                // A full rebind moves the border from the old row to the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return appreciators.size();
    }

    public interface OnItemClickListener {
        /** The appreciator at position is the chosen one. */
        void onItemClick(int position);

        /** The last appreciator was shown: the next page, if there is one, should be loaded. */
        void onLoadMore();
    }

    public static class AppreciatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public TextView nameView;
        public LinearLayout borderLayout;

        public AppreciatorViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_user_profile_pic);
            nameView = itemView.findViewById(R.id.tv_user_name);
            borderLayout = itemView.findViewById(R.id.llBorder);
        }
    }
}
