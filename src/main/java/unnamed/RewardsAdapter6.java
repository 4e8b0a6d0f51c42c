/*
 * RecyclerView adapter that shows special deals as cards, each with a rounded image loaded by
 * Glide and a labelled button. The button and the whole card both get a ReceiptActionClickListener
 * holding this adapter and the deal, with codes 0 and 1. onRewardClicked is a static helper that
 * opens either the see-all rewards screen or a web view, depending on whether the deal's url is
 * empty.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.rewardz.SeeAllRewardsActivity;
import activity.rewardz.SpecialRewardsWebViewDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

public final class RewardsAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Kept as given: getItemCount and onBindViewHolder read this list directly.
     */
    public final List<SpecialDealsResult> rewards;
    public RequestOptions requestOptions;

    /**
     * Finds the image, button and card layout once per inflated row, so binding does not search
     * the view tree again. Each lookup is checked for null.
     */
    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final Button button;
        public final ImageView image;
        public final ConstraintLayout layout;

        public RewardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivSpecialReward);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.ivSpecialReward)");
            this.image = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.btnSeeAllSpecialRewards);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.btnSeeAllSpecialRewards)");
            this.button = (Button) findViewById;
            findViewById = view.findViewById(R.id.constraintLayout);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.constraintLayout)");
            this.layout = (ConstraintLayout) findViewById;
        }
    }

    /**
     * A null context or list ends in Intrinsics.checkNotNullParameter, which throws and names
     * mContext or specialRewardsList.
     */
    public RewardsAdapter6(Context context, List<SpecialDealsResult> list) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "mContext");
            throw null;
        } else if (list != null) {
            this.context = context;
            this.rewards = list;
            // Every image is cropped with a 14-pixel corner radius.
            RequestOptions transition = new RequestOptions().transform(new RoundedCorners(14));
            Intrinsics.checkExpressionValueIsNotNull(transition, "RequestOptions()\n       \u2026sform(RoundedCorners(14))");
            this.requestOptions = transition;
        } else {
            Intrinsics.checkNotNullParameter(null, "specialRewardsList");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes first, so a holder of another type fails with ClassCastException before
        // the null check is reached.
        RewardViewHolder rewardViewHolder = (RewardViewHolder)holder;
        if (rewardViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            SpecialDealsResult result = rewards.get(position);
            RequestManager app = Glide.with(context);
            StringBuilder str = new StringBuilder();
            // StringUtils builds the image address in the StringBuilder from display_img_url.
            // Glide then loads it with the rounded-corner options into the row's image view.
            StringUtils.appendBaseUrl(str);
            StringUtils.appendAndLoad(str, result.display_img_url, app).apply(requestOptions).into(rewardViewHolder.image);
            // A deal with a non-empty url gets the see_more label, and one with an empty url gets
            // see_all. A null url throws NullPointerException here.
            if (result.url.length() > 0) {
                rewardViewHolder.button.setText(this.context.getString(R.string.see_more));
            } else {
                rewardViewHolder.button.setText(this.context.getString(R.string.see_all));
            }
            rewardViewHolder.button.setOnClickListener(new ReceiptActionClickListener(0, this, result));
            rewardViewHolder.layout.setOnClickListener(new ReceiptActionClickListener(1, this, result));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_rewards, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026al_rewards, parent,false)");
            return new RewardViewHolder(view);
        }
    }

    public static final void onRewardClicked(RewardsAdapter6 adapter, SpecialDealsResult reward) {

        // An empty url opens the see-all rewards screen for the deal's title and pk, with a new
        // empty list and "az" as the last argument. Otherwise the url goes to the web view
        // activity under the "special_rewards_url" extra.
        boolean isRequired = reward.url.length() == 0;
        Intent intent = null;
        if (isRequired) {
            intent = SeeAllRewardsActivity.Companion.newIntent(adapter.context, "", "", reward.title, reward.pk, new ArrayList<>(), "az");
        } else {
            Context context = adapter.context;
            String str = reward.url;
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else if (str != null) {
                intent = new Intent(context, SpecialRewardsWebViewDetailActivity.class);
                intent.putExtra("special_rewards_url", str);
            } else {
                Intrinsics.checkNotNullParameter(null, "specialRewardsUrl");
                throw null;
            }
        }

        adapter.context.startActivity(intent);
    }
}
