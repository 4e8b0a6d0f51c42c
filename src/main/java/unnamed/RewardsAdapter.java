/*
 * Binds a list of rewards into RecyclerView rows, one row per reward. The constructor reads the
 * primary locale once and records whether its language is Chinese. onBindViewHolder uses that flag
 * to choose how a positive point count replaces the reward's HTML description. Each row also shows
 * or hides a featured icon and loads the reward image through Glide, using a URL assembled by the
 * string helpers. Each row then gets a click listener carrying its reward.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;
import java.util.Locale;

public final class RewardsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Reward> children;
    public boolean isChineseLocale;

    /**
     * Both arguments must be non-null; the Kotlin intrinsic throws for a null one, naming it
     * mContext or children.
     */
    public RewardsAdapter(Context context, List<Reward> rewards) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "mContext");
            throw null;
        }
        if (rewards == null) {
            Intrinsics.checkNotNullParameter(null, "children");
            throw null;
        }
        this.context = context;
        this.children = rewards;
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "mContext.resources");
        // Only the first locale in the configuration's list is checked, and any language code
        // starting with zh sets the flag. The flag is computed here once, not on each bind.
        Locale locale = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0);
        this.isChineseLocale = locale != null && locale.getLanguage().startsWith("zh");
    }

    @Override
    public int getItemCount() {
        return this.children.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast comes first and lets null through, so a null holder reaches the intrinsic,
        // which throws.
        RewardViewHolder rewardViewHolder = (RewardViewHolder) viewHolder;
        if (rewardViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        String str;
        Reward reward = (Reward) this.children.get(i);
        rewardViewHolder.nameText.setText(reward.name);
        // The overload taking a flags argument exists only from API 24; older releases fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            str = Html.fromHtml(reward.displayDescription, 63).toString();
        } else {
            str = Html.fromHtml(reward.displayDescription).toString();
        }
        // A point count above zero replaces the description text entirely. With null, zero or
        // negative points, the plain description stays. For example, 50 points gives "50 " plus
        // the points string in other locales, while in a Chinese locale it gives the
        // x_points_required format filled with 50.
        Number number = reward.points;
        if (number != null && number.intValue() > 0) {
            if (this.isChineseLocale) {
                str = context.getString(R.string.x_points_required, reward.points);
                Intrinsics.checkExpressionValueIsNotNull(str, "mContext.getString(R.str\u2026s_required, child.points)");
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(reward.points);
                sb.append(" ");
                sb.append(context.getString(R.string.points));
                str = sb.toString();
            }
        }
        rewardViewHolder.infoText.setText(str);
        // A null isFeatured leaves the icon's visibility as the row last had it. Otherwise the
        // icon is shown or removed from layout.
        Boolean bool = reward.isFeatured;
        if (bool != null) {
            if (reward.isFeatured) {
                rewardViewHolder.featuredIcon.setVisibility(View.VISIBLE);
            } else {
                rewardViewHolder.featuredIcon.setVisibility(View.GONE);
            }
        }
        // The URL is assembled in sb2, and the helper returns a Glide request for it. The image is
        // center-cropped first, then given rounded top corners of radius 14 with no margin, and
        // loaded into the detail image.
        RequestManager requestManager = Glide.with(context);
        StringBuilder sb2 = new StringBuilder();
        StringUtils.appendBaseUrl(sb2);
        StringUtils.appendAndLoad(sb2, reward.display_img_url, requestManager)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation(14, 0, RoundedCornersTransformation.CornerType.TOP)))
                .into(rewardViewHolder.detailImage);
        // A new listener is made on every bind, so a recycled row's click carries the reward now
        // at this position.
        rewardViewHolder.itemLayout.setOnClickListener(new RewardClickListener(this, reward));
    }

    /**
     * Holds the row's views, looked up once when the holder is created rather than on each bind.
     */
    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemLayout;
        public final TextView nameText;
        public final TextView infoText;
        public final ImageView detailImage;
        public final ImageView featuredIcon;

        /**
         * Each lookup is checked by the intrinsic, so a layout without one of these ids fails
         * here, when the holder is created, not later during binding.
         */
        public RewardViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.tvRewardName);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.tvRewardName)");
            this.nameText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvRewardInfo);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.tvRewardInfo)");
            this.infoText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivRewardDetailImage);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.ivRewardDetailImage)");
            ImageView imageView = (ImageView) findViewById3;
            this.detailImage = imageView;
            View findViewById4 = view.findViewById(R.id.ivRewardThumbnail);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.ivRewardThumbnail)");
            ImageView thumbnailImage = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.ivFeaturedReward);
            Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(R.id.ivFeaturedReward)");
            this.featuredIcon = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.constraintLayout);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "view.findViewById(R.id.constraintLayout)");
            this.itemLayout = (ConstraintLayout) findViewById6;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false, because RecyclerView adds the view to the
        // parent itself; a null parent goes to the intrinsic, which throws.
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_browse_all_rewards, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026all_rewards,parent,false)");
            return new RewardViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }
}
