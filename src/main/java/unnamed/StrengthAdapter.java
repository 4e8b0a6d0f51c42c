/*
 * Binds a list of endorsement items into rows that show a name, an icon loaded with Glide and a
 * colored count badge. The creating Context also serves as the OnEndorsementListener and, for the
 * alert, as the Activity, so it must implement and be both. Tapping a row shows a private-message
 * alert when both allowEndorsement and hidePrivate are set. Otherwise the tap passes the item's id
 * and name to the listener. StrengthViewHolder finds its views once when a row is created, and
 * onBindViewHolder refills them for each position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import utils.AppController;
import utils.CircularTextView;

public class StrengthAdapter extends RecyclerView.Adapter {

    public List<ProfileResponse.EndorsementItem> items = new ArrayList<>();
    public Context context;
    public OnEndorsementListener listener;
    public String colorHex;
    public boolean hidePrivate;
    public boolean allowEndorsement;

    public StrengthAdapter(Context context, List<ProfileResponse.EndorsementItem> items, String colorHex, boolean hidePrivate, boolean allowEndorsement) {

        this.context = context;
        this.items = items;
        this.colorHex = colorHex;
        this.hidePrivate = hidePrivate;
        this.allowEndorsement = allowEndorsement;
        // The cast throws ClassCastException at construction if the Context does not implement
        // OnEndorsementListener.
        this.listener = (OnEndorsementListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StrengthViewHolder strengthViewHolder = (StrengthViewHolder) viewHolder;

        ProfileResponse.EndorsementItem item = items.get(i);

        strengthViewHolder.nameView.setText(item.name);
        // The radio button is hidden on every row; nothing here shows it again.
        strengthViewHolder.radioButton.setVisibility(View.GONE);


        // A count of zero or less hides the badge; for example, 3 shows "3" on a circle colored
        // with colorHex. Both branches set visibility because recycled rows keep the previous
        // item's state.
        if (item.endorsements.intValue() > 0) {
            strengthViewHolder.countBadge.setVisibility(View.VISIBLE);
            strengthViewHolder.countBadge.setText(String.valueOf(item.endorsements));
            strengthViewHolder.countBadge.setSolidColor(colorHex);
        } else {
            strengthViewHolder.countBadge.setVisibility(View.GONE);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // StringUtils writes the icon's base URL into this builder before item.icon is added and
        // the load starts, and the launcher icon shows until the image arrives.
        StringUtils.appendBaseUrl(stringBuilder);

        StringUtils.appendAndLoad(stringBuilder, item.icon, Glide.with(context)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(strengthViewHolder.iconView);


        strengthViewHolder.rootLayout.setOnClickListener(view -> {
            onItemClick(strengthViewHolder, view);
        });
    }


    /**
     * The item is read at the holder's current adapter position, not the index it was bound with,
     * so the row's position at tap time decides which id and name are sent.
     */
    public void onItemClick(StrengthViewHolder strengthViewHolder, View view) {
        if (allowEndorsement && hidePrivate)
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.private_msg), context.getString(R.string.appreciation_private_message));
        else
            listener.onEndorsementSelected(items.get(strengthViewHolder.getAdapterPosition()).id, items.get(strengthViewHolder.getAdapterPosition()).name);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_strength, viewGroup, false);
        return new StrengthViewHolder(v);
    }

    public interface OnEndorsementListener {
        void onEndorsementSelected(int endorsementId, String endorsementName);
    }

    public class StrengthViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public CircularTextView countBadge;

        public RadioButton radioButton;
        public RelativeLayout rootLayout;

        public StrengthViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_strength_name);
            iconView = itemView.findViewById(R.id.iv_strength);
            countBadge = itemView.findViewById(R.id.tv_circular);
            radioButton = itemView.findViewById(R.id.radio);
            rootLayout = itemView.findViewById(R.id.rl_main);
        }
    }
}
