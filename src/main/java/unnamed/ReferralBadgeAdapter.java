/*
 * Supplies exactly four referral badge rows (bronze, silver, gold and platinum) to a RecyclerView.
 * Each row's icon is the active one only when the stored level falls in that badge's range, so at
 * most one badge is active at a time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

/**
 * This class is to handle badges for different users
 */
public class ReferralBadgeAdapter extends RecyclerView.Adapter {

    public Context context;
    public int level;

    //constructor to set context and level details
    public ReferralBadgeAdapter(Context context, Integer level){
        this.context = context;
        this.level = level;
    }

    //override view holder bind
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ReferralBadgeHolder vh = (ReferralBadgeHolder) holder;

        // Set badges and labels for the users based on their levels
        switch(position) {
            // The ranges are bronze 1–2, silver 3–4, gold 5–7 and platinum 8 and up; for example
            // level 4 activates only silver, and level 0 or below activates none.
            case 0:
                vh.badgeLabel.setText(context.getResources().getString(R.string.bronze_category));
                if(level >= 1 && level < 3){
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_bronze_active);
                }
                else{
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_bronze);
                }
                break;
            case 1:
                vh.badgeLabel.setText(context.getResources().getString(R.string.silver_category));
                if(level >= 3 && level < 5){
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_silver_active);
                }
                else{
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_silver);
                }
                break;
            case 2:
                vh.badgeLabel.setText(context.getResources().getString(R.string.gold_category));
                if(level >= 5 && level < 8){
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_gold_active);
                }
                else{
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_gold);
                }
                break;
            case 3:
                vh.badgeLabel.setText(context.getResources().getString(R.string.platinum_category));
                if(level >= 8){
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_platinum_active);
                }
                else{
                    vh.badgeIcon.setImageResource(R.drawable.ic_referral_platinum);
                }
                break;
        }
    }

    //override on createview holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same item layout; its text and icon are filled in per position by
        // onBindViewHolder.
        View vAppType = StringUtils.inflate(parent, R.layout.list_item_dashboard_referral, parent, false);
        return new ReferralBadgeHolder(vAppType);
    }

    @Override
    public int getItemCount() {
        // This fixed count keeps positions within 0–3, so every position matches one of the switch
        // cases.
        return 4;
    }


    /**
     * Inner class to handle referrals
     */
    public class ReferralBadgeHolder extends RecyclerView.ViewHolder {

        public ImageView badgeIcon;
        public TextView badgeLabel;

        public ReferralBadgeHolder(final View itemView) {
            super(itemView);

            badgeIcon = itemView.findViewById(R.id.iv_referral_badge);
            badgeLabel = itemView.findViewById(R.id.tv_referral_badge);

            //on item click handle the click
            itemView.setOnClickListener(v -> {

            });

        }
    }
}
