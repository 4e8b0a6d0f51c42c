/*
 * Binds straight from the list passed in, which is held by reference, so a change to that list
 * needs a notify call to show. Each row loads its picture with Glide, showing the default profile
 * picture until the load finishes, with rounded corners.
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
 * The people who liked an appreciation, for the likes dialog: picture, name and department.
 */
public class LikedByAdapter extends RecyclerView.Adapter<LikedByAdapter.LikerViewHolder> {
    public final Context context;
    public final List<LikesResponse.LikedUser> likedUsers;

    public LikedByAdapter(Context context, List<LikesResponse.LikedUser> likedUsers) {
        this.context = context;
        this.likedUsers = likedUsers;
    }

    @Override
    public LikerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikerViewHolder(StringUtils2.inflate(parent, R.layout.item_liked_by, parent, false));
    }

    @Override
    public void onBindViewHolder(LikerViewHolder holder, int position) {
        LikesResponse.LikedUser user = likedUsers.get(position);
        // First and last name joined by a single space.
        holder.nameView.setText(String.format("%s %s", user.firstName, user.lastName));
        holder.departmentView.setText(user.departmentName);
        // RoundedCorners takes its radius in pixels, so the rounding does not scale with screen
        // density.
        Glide.with(context).load(user.profilePicUrl)
                .apply(new RequestOptions().placeholder(R.drawable.defaultprofilepic).transform(new RoundedCorners(8)))
                .into(holder.pictureView);
    }

    @Override
    public int getItemCount() {
        return likedUsers.size();
    }

    /**
     * Looks up the three row views once, so binding does not search the layout again.
     */
    public static class LikerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final TextView nameView;
        public final TextView departmentView;

        public LikerViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivLikerPic);
            nameView = itemView.findViewById(R.id.tvLikerName);
            departmentView = itemView.findViewById(R.id.tvLikerDepartment);
        }
    }
}
