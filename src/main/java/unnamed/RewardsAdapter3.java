/*
 * Binds a list of rewards to rows showing a title, a points or subtitle line, a redeem button, a
 * featured star and an image, and opens a reward's detail screen on request. Each bind fills one
 * row from the item at that position and attaches fresh click listeners that hold this adapter and
 * that item. openRewardDetail builds the detail intent from the adapter's stored user name and
 * role plus fixed remaining arguments.
 */
package unnamed;

import activity.rewardz.RewardDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import utils.CircleImageView;

public class RewardsAdapter3 extends RecyclerView.Adapter {


    public Context context;
    /**
     * The list is held, not copied, and getItemCount reads its current size on every call.
     */
    public ArrayList<RewardItem2> rewards;
    public String sortType, userName, userRole, textColor;



    public RewardsAdapter3(Context context, ArrayList<RewardItem2> rewards, String textColor, double latitude, double longitude, boolean isChallenge, String sortType, boolean isLandingLayout, String userName, String userRole, String siteUuid, String token, String baseUrl, int points) {
        this.context = context;
        this.rewards = rewards;
        this.textColor = textColor;
        this.sortType = sortType;
        this.userName = userName;
        this.userRole = userRole;
    }

    public int getItemCount() {
        return this.rewards.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;

        RewardItem2 rewardItem2 = rewards.get(position);
        // The title is decoded twice: first to plain text, which resolves entities, and then
        // parsed again as HTML so escaped markup renders. Example: "&lt;b&gt;Gift&lt;/b&gt;"
        // becomes "<b>Gift</b>" and then a bold "Gift".
        String htmlContentTitle = Html.fromHtml(rewardItem2.title).toString();
        rewardViewHolder.titleText.setText(Html.fromHtml(htmlContentTitle));

        //set font style
        Typeface titleType = Typeface.createFromAsset(context.getAssets(), "appfont/RobotoCondensed-Regular.ttf");
        // The font is loaded from assets again on every bind.
        rewardViewHolder.titleText.setTypeface(titleType);

        // Only a sort type of exactly "point" shows points required; null or any other value shows
        // the subtitle, decoded twice like the title.
        boolean isPointsSort = sortType != null && sortType.equals("point");
        if (isPointsSort) {
            // Throws NumberFormatException when pointsRequired is not an integer. A value of 0 or
            // less clears the row's text.
            int pointsRequired = Integer.parseInt(rewardItem2.pointsRequired);
            if (pointsRequired > 0) {
                // The line reads the formatted points followed by the points_required string.
                rewardViewHolder.timeText.setText(String.format("%s %s", StringUtils.formatPoints(pointsRequired), context.getString(R.string.points_required)));
            } else {
                rewardViewHolder.timeText.setText("");
            }
        } else {
            String html = Html.fromHtml(rewardItem2.subtitle).toString();
            rewardViewHolder.timeText.setText(Html.fromHtml(html));
        }

        if (rewardItem2.redeemable) {
            rewardViewHolder.redeemButton.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException if textColor is not a valid color
            // string.
            rewardViewHolder.redeemButton.setTextColor(Color.parseColor(textColor));
        } else {
            rewardViewHolder.redeemButton.setVisibility(View.GONE);
        }

        if (rewardItem2.featured) {
            rewardViewHolder.featuredStar.setVisibility(View.VISIBLE);
        } else {
            rewardViewHolder.featuredStar.setVisibility(View.GONE);
        }

        // The image address starts with the base URL and then has the item's image path added
        // before the Glide load into the row's image.
        StringBuilder imageUrl = new StringBuilder();
        StringUtils.appendBaseUrl(imageUrl);
        StringUtils.appendAndLoad(imageUrl, rewardItem2.imagePath, Glide.with(context)).into(rewardViewHolder.userImage);

        // New listeners are attached on each bind so that a recycled row acts on its current item,
        // not an earlier one.
        rewardViewHolder.rootLayout.setOnClickListener(new RewardItemClickListener(this, rewardItem2));

        rewardViewHolder.redeemButton.setOnClickListener(new ItemClickListener8(this, rewardItem2));
    }

    /**
     * Looks up each row's views once, when the row is created.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView userImage;
        public TextView titleText;
        public TextView timeText;
        public Button redeemButton;
        public RelativeLayout rootLayout;
        public ImageView featuredStar;

        public RewardViewHolder(View itemView) {
            super(itemView);

            featuredStar = itemView.findViewById(R.id.iv_star_featured);
            userImage = itemView.findViewById(R.id.userimage);
            titleText = itemView.findViewById(R.id.title);
            timeText = itemView.findViewById(R.id.time);
            redeemButton = itemView.findViewById(R.id.btn_redeem);
            rootLayout = itemView.findViewById(R.id.relativelayout);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rewardListItem = StringUtils.inflate(parent, R.layout.rewardz_list_item, parent, false);

        return new RewardViewHolder(rewardListItem);
    }

    public static void openRewardDetail(RewardsAdapter3 rewardsAdapter, String rewardId) {
        // rewardId must be an integer string, or parseInt throws NumberFormatException. The
        // remaining arguments are fixed: true, an empty string, 0, an empty list, "az" and false.
        Intent detailIntent = RewardDetailActivity.Companion.createIntent(
                rewardsAdapter.context,
                Integer.parseInt(rewardId),
                true,
                "",
                rewardsAdapter.userName,
                rewardsAdapter.userRole,
                0,
                new ArrayList<>(),
                "az",
                false
        );
        rewardsAdapter.context.startActivity(detailIntent);
    }

}
