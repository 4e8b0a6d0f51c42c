/*
 * Binds a list of notification items to RecyclerView rows that show a message, a date, an icon and
 * an optional detail button. Each bind sets the message font by read status, picks the icon and
 * the button label from the item type, then loads a remote image when one is given. Binding the
 * last row calls loadMoreListener with that position. Clicks on the button and on the row go to
 * ItemClickListener and ItemClickListener2, created on each bind with this adapter and the holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class NotificationAdapter  extends RecyclerView.Adapter {
    public ItemCardListener itemCardListener;
    public ItemClickListener5 loadMoreListener;
    public Context context;
    /**
     * The constructor keeps the caller's list by reference, and getItemCount and binding read it
     * directly, so changes to it need a RecyclerView notify call to reach the screen.
     */
    public ArrayList<NotificationItem> items;

    public interface ItemCardListener {
    }

    /**
     * Looks up the row's child views once per holder, so binding does no view lookups.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView date;
        public TextView description;
        public Button detailButton;
        public ConstraintLayout container;
        public LinearLayout iconBorder;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivNotificationIcon);
            date = itemView.findViewById(R.id.tvNotificationDate);
            description = itemView.findViewById(R.id.tvNotificationDescription);
            detailButton = itemView.findViewById(R.id.btnNotificationDetail);
            container = itemView.findViewById(R.id.constraintLayout);
            iconBorder = itemView.findViewById(R.id.llIconBorder);

        }

    }

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        new ArrayList<>();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        // Fires on every bind of the final position, rebinds included, so the listener can get the
        // same position more than once; loadMoreListener must be set before that row is bound.
        if (position == items.size() - 1) {
            loadMoreListener.onBottomReached(position);
        }

        NotificationItem item = items.get(position);

        ((NotificationViewHolder) holder).description.setText(item.message);

         // Exactly "1" selects the regular font, and any other value, "0" included, selects bold;
         // readStatus must be non-null.
         if (item.readStatus.equals("1")) {
            Typeface typeface =  ResourcesCompat.getFont(context, R.font.sf_pro_text_regular);

            ((NotificationViewHolder) holder).description.setTypeface(typeface);
        } else {
            Typeface typeface =  ResourcesCompat.getFont(context, R.font.sf_pro_text_bold);

            ((NotificationViewHolder) holder).description.setTypeface(typeface);
        }

        ((NotificationViewHolder) holder).date.setText(item.date);

        // These type checks ignore case; each recognized type sets the button's visibility and
        // label, and Event, Reward and Posts also set a default icon.
        if (item.type.equalsIgnoreCase("Event")) {
            notificationViewHolder.icon.setImageResource(R.drawable.event_calendar);
            notificationViewHolder.detailButton.setVisibility(View.VISIBLE);
            notificationViewHolder.detailButton.setText(context.getString(R.string.view_event));
        } else if (item.type.equalsIgnoreCase("Reward")) {
            notificationViewHolder.icon.setImageResource(R.drawable.greetings_new);
            notificationViewHolder.detailButton.setVisibility(View.VISIBLE);
            notificationViewHolder.detailButton.setText(context.getString(R.string.view_reward));
        } else if (item.type.equalsIgnoreCase("Posts")) {
            notificationViewHolder.icon.setImageResource(R.drawable.greetings_new);
            notificationViewHolder.detailButton.setVisibility(View.VISIBLE);
            notificationViewHolder.detailButton.setText(context.getString(R.string.view_feed));
        } else if (item.type.equalsIgnoreCase("None") || item.type.equalsIgnoreCase("Survey")) {

            // The button appears only for a non-blank url that is not the literal "null"; its
            // label is take_survey, replaced by open_link for None.
            if (item.url != null && !item.url.trim().equals("") && !item.url.equals("null")) {
                notificationViewHolder.detailButton.setVisibility(View.VISIBLE);
                notificationViewHolder.detailButton.setText(context.getString(R.string.take_survey));

                if (item.type.equalsIgnoreCase("None")) {
                    notificationViewHolder.detailButton.setText(context.getString(R.string.open_link));
                }

            } else {
                notificationViewHolder.detailButton.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets the button's visibility, so a recycled holder never keeps the
            // previous row's button state.
            notificationViewHolder.detailButton.setVisibility(View.GONE);
        }

        // An iconUrl of "" or the literal "null" means no remote icon, so a bundled drawable is
        // chosen by type; iconUrl must be non-null here for equals. Announcement, Event, Reward,
        // Point allocation, Repeated event and the None test match case exactly, while Survey,
        // Posts, Birthday and Anniversary ignore case, and a type matching none keeps the icon
        // already on the view.
        if (item.iconUrl.equals("null") || item.iconUrl.equals("")) {

            if (item.type.equalsIgnoreCase("Survey") || item.type.equals("None")) {
                notificationViewHolder.icon.setImageResource(R.drawable.businessman);
            } else if (item.type.equals("Announcement")) {
                notificationViewHolder.icon.setImageResource(R.drawable.businessman);
            } else if (item.type.equals("Event")) {
                notificationViewHolder.icon.setImageResource(R.drawable.event_calendar);
            } else if (item.type.equals("Reward")) {
                notificationViewHolder.icon.setImageResource(R.drawable.greetings_new);
            } else if (item.type.equals("Point allocation")) {
                notificationViewHolder.icon.setImageResource(R.drawable.greetings_new);
            } else if (item.type.equals("Repeated event")) {
                notificationViewHolder.icon.setImageResource(R.drawable.greetings_new);
            } else if (item.type.equalsIgnoreCase("Posts")) {
                notificationViewHolder.icon.setImageResource(R.drawable.businessman);
            } else if (item.type.equalsIgnoreCase("Birthday")) {
                notificationViewHolder.icon.setImageResource(R.drawable.notification_detail_bday);

            } else if (item.type.equalsIgnoreCase("Anniversary")) {
                notificationViewHolder.icon.setImageResource(R.drawable.notification_detail_anniversary);
            }

            // Clears the border background when a bundled drawable is shown.
            notificationViewHolder.iconBorder.setBackgroundResource(0);
        } else {
            // A non-empty image path gets the bordered background and is loaded from the base URL
            // followed by that path; failing that, iconUrl is loaded directly. Both loads
            // center-crop with 8 px rounded corners.
            if (item.image != null && !item.image.equals("")) {
                notificationViewHolder.iconBorder.setBackgroundResource(R.drawable.image_bg);

                RequestManager requestManager = Glide.with(context);
                StringBuilder urlBuilder = new StringBuilder();
                StringUtils.appendBaseUrl(urlBuilder);
                RequestBuilder<Drawable> requestBuilder = StringUtils.appendAndLoad(urlBuilder, item.image, requestManager);
                requestBuilder.transform(new CenterCrop(), new RoundedCorners(8)).into(notificationViewHolder.icon);

            } else if (item.iconUrl != null && !item.iconUrl.equals("")) {

                RequestBuilder<Drawable> builder = Glide.with(context).load(item.iconUrl);
                builder.transform(new CenterCrop(), new RoundedCorners(8)).into(notificationViewHolder.icon);

            }

        }

        // Set on every bind, replacing the listeners from the holder's previous row.
        notificationViewHolder.detailButton.setOnClickListener(new ItemClickListener(this, notificationViewHolder));
        notificationViewHolder.container.setOnClickListener(new ItemClickListener2(this, notificationViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself; the view type argument is ignored, so every row uses this
        // layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.push_notification_item_list_app, viewGroup, false);
        return new NotificationViewHolder(view);
    }

}
