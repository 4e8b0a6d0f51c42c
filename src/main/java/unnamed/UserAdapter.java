/*
 * Binds ProfileData.UserInfo entries into item_recognition_hero rows. Each row shows the full name
 * and a Glide-loaded picture with rounded corners and a default placeholder. A click passes the
 * user's pk field to UserClickListener. The list is kept by reference and may be null, which
 * counts as empty. Rows are inflated through StringUtils2.inflate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The heroes of one recognition category, in a row; tapping one shows the appreciations they gave.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.HeroViewHolder> {
    public final Context context;
    public final UserClickListener listener;
    public final List<ProfileData.UserInfo> users;

    /** Told which hero was tapped. */
    public interface UserClickListener {
        void loadFeedsByAppreciator(int pk);
    }

    public UserAdapter(Context context, UserClickListener listener, List<ProfileData.UserInfo> users) {
        this.context = context;
        this.listener = listener;
        this.users = users;
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeroViewHolder(StringUtils2.inflate(parent, R.layout.item_recognition_hero, parent, false));
    }

    @Override
    public void onBindViewHolder(HeroViewHolder holder, int position) {
        ProfileData.UserInfo user = users.get(position);
        // A null first or last name prints as the text "null", because String.format renders null
        // that way.
        holder.nameView.setText(String.format("%s %s", user.firstName, user.lastName));
        // RoundedCorners takes pixels, so the radius is 8 px, not 8 dp.
        Glide.with(context).load(user.profilePicUrl)
                .apply(new RequestOptions().placeholder(R.drawable.defaultprofilepic).transform(new RoundedCorners(8)))
                .into(holder.pictureView);
        // The lambda captures the user bound at this moment, not the position, so a tap reports
        // that user even if the list shifts before a rebind.
        holder.itemView.setOnClickListener(v -> listener.loadFeedsByAppreciator(user.pk));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and needs no null check
        // of its own.
        return users == null ? 0 : users.size();
    }

    public static class HeroViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final TextView nameView;

        public HeroViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivHeroPic);
            nameView = itemView.findViewById(R.id.tvHeroName);
        }
    }
}
