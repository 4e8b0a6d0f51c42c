/*
 * Backs an AdapterView leaderboard where each LeaderboardUser in the list becomes one row showing
 * rank, points, a rounded-corner avatar loaded by Glide, a name and teams. Rows are recycled
 * through a ViewHolder kept as the view tag, so getView inflates only when no old row is passed
 * in. The row whose rank equals currentUserRank shows the "you" label, and tapping it opens
 * MyProfile in own-profile mode. Tapping any other row opens MyProfile for that row's user.
 */
package unnamed;

import activity.userprofile.MyProfile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class LeaderboardAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<LeaderboardUser> leaderboardUsers;
    public int currentUserRank;
    public LayoutInflater inflater;

    /**
     * A currentUserRank of -1 marks a user without a rank; the inflater is fetched once here from
     * the context's system service and reused for every row.
     */
    public LeaderboardAdapter(Context context, ArrayList<LeaderboardUser> leaderboardUsers, int currentUserRank) {
        this.context = context;
        this.leaderboardUsers = leaderboardUsers;
        this.currentUserRank = currentUserRank;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return leaderboardUsers.size();
    }

    /**
     * getItem and getItemId return fixed values; getView reads leaderboardUsers directly by
     * position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the six child views of one row so findViewById runs once per inflated row, not on
     * every bind.
     */
    public static class ViewHolder {
        public TextView name;
        public TextView points;
        public ImageView image;
        public ConstraintLayout container;
        public TextView rank;
        public TextView team;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.firstname);
            points = (TextView) view.findViewById(R.id.averagepoint);
            image = (ImageView) view.findViewById(R.id.userimage);
            container = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            rank = (TextView) view.findViewById(R.id.tv_rank);
            team = (TextView) view.findViewById(R.id.tv_team);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        // A null view means there is no recycled row, so the code inflates one, builds the holder
        // and stores it as the tag; otherwise it reuses the holder stored earlier.
        if (view == null) {
            view = inflater.inflate(R.layout.customleaderboard_individual, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LeaderboardUser leaderboardUser = leaderboardUsers.get(position);

        // For points 120 and a pts string of "pts", the text is "120 pts"; rank 3 is shown as
        // "3.".
        String ptsText = String.format("%s %s", leaderboardUser.points, context.getString(R.string.pts));
        holder.points.setText(ptsText);
        holder.rank.setText(String.format("%s.", String.valueOf(leaderboardUser.rank)));

        RequestOptions myOptions = new RequestOptions()
                .transform(new RoundedCorners(8));
        // The image URL is the base URL written by StringUtils followed by the user's imagePath,
        // drawn with corners of radius 8 px.
        StringBuilder imageUrl = new StringBuilder();
        StringUtils.appendBaseUrl(imageUrl);
        Glide.with(context)
                .load(imageUrl.append(leaderboardUser.imagePath).toString())
                .apply(myOptions)
                .into(holder.image);

        // -1 means the current user has no rank, so no row gets the "you" label.
        if (currentUserRank != -1 && currentUserRank == leaderboardUser.rank) {
            holder.name.setText(R.string.you);
        } else {
            String nameText = String.format("%s %s", leaderboardUser.firstName, leaderboardUser.lastName);
            holder.name.setText(nameText);
        }

        // Several teams are joined with ", ", so A, B and C give "A, B, C", and the field is set
        // selected and single-line. One team is shown as is. No team clears the text so a recycled
        // row keeps no team from an earlier user.
        if (leaderboardUser.teams.size() > 1) {
            StringBuilder sb = new StringBuilder();
            String prefix = "";
            for (String team : leaderboardUser.teams) {
                sb.append(prefix);
                prefix = ", ";
                sb.append(team);
            }
            holder.team.setText(sb.toString());
            holder.team.setSelected(true);
            holder.team.setSingleLine(true);
        } else if (leaderboardUser.teams.size() > 0) {
            holder.team.setText(leaderboardUser.teams.get(0));
        } else {
            holder.team.setText("");
        }

        // Opens the tapped user's profile. The extra is false when the row matches
        // currentUserRank.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's leaderboardUser, so each rebind of a recycled
                // row replaces it and the tap always opens the pkUser now shown.
                Intent profileIntent = new Intent(context, MyProfile.class);
                profileIntent.putExtra("pk_user", leaderboardUser.pkUser);
                profileIntent.putExtra("is_coming_from_leaderboard", true);

                if (currentUserRank == leaderboardUser.rank) {
                    // Current user
                    profileIntent.putExtra("_show_other_user_profile_", false);
                } else {
                    // Other Users
                    profileIntent.putExtra("_show_other_user_profile_", true);
                }

                context.startActivity(profileIntent);
            }
        });

        return view;
    }
}
