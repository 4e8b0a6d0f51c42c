/*
 * Binds appreciation items to feed rows in one of two layouts chosen by isGeneralFeed: a styled
 * sentence naming giver and receiver, or the giver's picture, name and department. Each row also
 * shows the message, strength, points, likes, a like checkbox and a relative date. When the last
 * row binds, the adapter calls loadMoreListener, and the owner answers with addItems, which
 * replaces the rows for a first page and appends them otherwise. Like toggles and taps on the
 * likes count go out through actionListener by item pk, and the owner writes the result back with
 * updateLike. Both listeners must be set before rows bind or get tapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.root.cerra_rewards.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppreciationFeedAdapter extends RecyclerView.Adapter {

    /**
     * Row view types. getItemViewType returns the same one for every position, so a feed never
     * mixes the two layouts.
     */
    private static final int FEED_GENERAL = 1;
    private static final int FEED_BY_APPRECIATOR = 2;

    /**
     * These spans are built once in the constructor from the bundled fonts and reused on every
     * bind.
     */
    public TypefaceSpan boldSpan;
    public TypefaceSpan semiboldSpan;
    public TypefaceSpan regularSpan;

    /**
     * @return the text applied with the custom {@link CustomTypefaceSpan}.
     *
     * @param text {@link String} containing the text that need to be applied.
     * @param span {@link TypefaceSpan} containing the span which to be applied.
     */
    public final Spannable applySpan(String text, TypefaceSpan span) {
        // The span covers the whole text and is exclusive at both ends, so text appended after it
        // in the same TextView keeps its own span and does not take this one.
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    public Context context;
    public FeedActionListener actionListener;
    /**
     * Held by reference, so the caller's list and this adapter's rows are the same object;
     * addItems and updateLike change it in place.
     */
    public List<AppreciationFeedResponse.AppreciationItem> items;
    public boolean isGeneralFeed;
    public OnLoadMoreListener loadMoreListener;

    /**
     * Loads the three fonts once per adapter and wraps each one in a CustomTypefaceSpan, so
     * binding rows never reloads fonts.
     */
    public AppreciationFeedAdapter(Context context,
                                   List<AppreciationFeedResponse.AppreciationItem> items,
                                   boolean isGeneralFeed) {
        this.context = context;
        this.items = items;
        this.isGeneralFeed = isGeneralFeed;
        Typeface bold = ResourcesCompat.getFont(context, R.font.sf_pro_text_bold);
        Typeface regular = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular);
        Typeface semibold = ResourcesCompat.getFont(context, R.font.sf_pro_display_semibold);

        boldSpan = new CustomTypefaceSpan("", bold);
        semiboldSpan = new CustomTypefaceSpan("", semibold);
        regularSpan = new CustomTypefaceSpan("", regular);
    }

    /**
     * Every toggle, on or off, becomes the same onLike call with the item's pk; the new checked
     * state is not passed on.
     */
    public void onLikeToggled(AppreciationFeedResponse.AppreciationItem item, CompoundButton
            buttonView, boolean isChecked) {
        actionListener.onLike(item.pk);
    }

    public void onLikesClicked(int likes, AppreciationFeedResponse.AppreciationItem item, View
            view) {
        // A tap on a zero count does nothing. likes is the count captured when the row was bound,
        // not the live value.
        if (likes > 0) {
            actionListener.onShowLikes(item.pk);
        }
    }

    public void addItems(List<AppreciationFeedResponse.AppreciationItem> items, boolean
            isFirstPage) {
        // A first page replaces the rows: existing items are cleared before the new ones are
        // added, while later pages append. Example: 20 rows plus a first page of 10 leaves 10, and
        // a next page of 10 then makes 20. Nothing is added when the held list is null.
        if (this.items != null && this.items.size() > 0 && isFirstPage)
            this.items.clear();

        if (this.items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void updateLike(int index, String totalLikes, boolean likedByUser) {
        // An index of -1, which List.indexOf returns when the item is not in the list, is ignored,
        // so a like response for an item no longer held changes nothing.
        if (index > -1) {
            items.get(index).likes = totalLikes;
            items.get(index).hasUserLiked = likedByUser;
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isGeneralFeed) {
            return FEED_GENERAL;
        } else {
            return FEED_BY_APPRECIATOR;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        // Binding the last row asks for the next page. With 20 items this fires when position 19
        // binds, and again whenever that row is rebound, so the listener must tolerate repeat
        // calls.
        if (position == getItemCount() - 1) {
            loadMoreListener.onLoadMore(position);
        }
        AppreciationFeedResponse.AppreciationItem item = items.get(position);
        // The message is shown wrapped in double quotes.
        viewHolder.messageView.setText(String.format("\"%s\"", item.message));
        if (isGeneralFeed) {
            // One sentence is built from three spans: the giver's name and department in bold, the
            // appreciated string lowercased in regular, then the receiver's name and department in
            // semibold. The spaces inside the format strings separate the parts.
            Spannable span = applySpan(String.format("%s, %s ", item.appreciatedBy.name, item
                    .appreciatedBy.userDepartment), boldSpan);
            viewHolder.generalAppreciatorView.setText(span);

            Spannable regular = applySpan(context.getString(R.string.appreciated)
                    .toLowerCase(), regularSpan);
            viewHolder.generalAppreciatorView.append(regular);

            Spannable bold = applySpan(String.format(" %s, %s", item.appreciatedBy
                    .receiverName, item.appreciatedBy.receiverUserDepartment), semiboldSpan);
            viewHolder.generalAppreciatorView.append(bold);

            // Holders are recycled, so every view that differs between the two modes is set
            // explicitly on each bind.
            viewHolder.downArrowView.setVisibility(View.GONE);
            viewHolder.appreciateIconView.setVisibility(View.VISIBLE);
            viewHolder.appreciatorView.setVisibility(View.GONE);
            viewHolder.departmentView.setVisibility(View.GONE);
            viewHolder.userPicView.setVisibility(View.GONE);
            viewHolder.generalAppreciatorView.setVisibility(View.VISIBLE);
        } else {
            RequestManager picManager = Glide.with(context);
            StringBuilder picUrl = new StringBuilder();
            StringUtils.appendBaseUrl(picUrl);
            // The base URL is written into the builder first, then the item's image path is added,
            // and a Glide request comes back for it.
            RequestBuilder<Drawable> picRequest = StringUtils.appendAndLoad(picUrl, item.appreciatedBy.img,
                    picManager);
            // Shows the default profile image until the load finishes and rounds the corners with
            // an 8 pixel radius.
            picRequest.apply(new RequestOptions().placeholder(R.drawable
                    .defaultprofilepic).transform(new RoundedCorners(8))).into(viewHolder.userPicView);
            viewHolder.downArrowView.setVisibility(View.VISIBLE);
            viewHolder.appreciateIconView.setVisibility(View.GONE);
            viewHolder.appreciatorView.setVisibility(View.VISIBLE);
            viewHolder.departmentView.setVisibility(View.VISIBLE);
            viewHolder.userPicView.setVisibility(View.VISIBLE);
            viewHolder.generalAppreciatorView.setVisibility(View.GONE);

            viewHolder.appreciatorView.setText(item.appreciatedBy.name);
            viewHolder.departmentView.setText(item.appreciatedBy.userDepartment);

        }
        viewHolder.strengthNameView.setText(item.strengthName);
        RequestManager iconManager = Glide.with(context);
        StringBuilder iconUrl = new StringBuilder();
        StringUtils.appendBaseUrl(iconUrl);
        // The strength icon follows the same base-URL pattern, with the same placeholder and
        // rounding as the profile picture.
        RequestBuilder<Drawable> iconRequest = StringUtils.appendAndLoad(iconUrl, item.strengthIcon,
                iconManager);
        iconRequest.apply(new RequestOptions().placeholder(R.drawable
                .defaultprofilepic).transform(new RoundedCorners(8))).into(viewHolder.strengthIconView);

        int points = 0, likes = 0;


        // A blank string counts as zero, and any other text is parsed as an int. Example: points
        // "15" gives 15 and shows the plural pts text for 15, while " " gives 0 and hides both
        // points views.
        if (!item.points.trim().equals("")) {
            points = Integer.parseInt(item.points);
        }
        if (!item.likes.trim().equals("")) {
            likes = Integer.parseInt(item.likes);
        }

        if (points == 0) {
            viewHolder.pointsIconView.setVisibility(View.GONE);
            viewHolder.pointsView.setVisibility(View.GONE);
        } else {
            viewHolder.pointsIconView.setVisibility(View.VISIBLE);
            viewHolder.pointsView.setVisibility(View.VISIBLE);
            viewHolder.pointsView.setText(context.getResources().getQuantityString(R.plurals
                    .pts, points, points));
        }

        if (likes == 0) {
            // Zero likes show a dedicated no-like string instead of the plural form.
            viewHolder.likesView.setText(context.getResources().getString(R.string
                    .appreciation_feeds_no_like));
        } else {
            viewHolder.likesView.setText(context.getResources().getQuantityString(R.plurals
                    .likes, likes, likes));
        }

        // The old listener is removed before setChecked. Otherwise, setting the recycled box's
        // state would fire the previous item's listener and send a like toggle for that item.
        viewHolder.likeCheckBox.setOnCheckedChangeListener(null);
        viewHolder.likeCheckBox.setChecked(item.hasUserLiked);

        // A null date, an empty string or the literal text null hides the date view.
        if (item.appreciateDate != null && !item.appreciateDate.equals("null") && !item
                .appreciateDate.equals("")) {
            viewHolder.dateView.setVisibility(View.VISIBLE);
            String relativeDate = null;
            // A fixed locale keeps parsing and formatting independent of the device locale.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Parsing the server time, formatting it as a day and parsing that back gives midnight
            // of that day in the device time zone. With DAY_IN_MILLIS as the smallest unit, the
            // result is a day-level abbreviated phrase rather than hours or minutes.
            try {
                // Truncate to the day before computing the relative span
                relativeDate = DateUtils.getRelativeTimeSpanString(dayFormat.parse(dayFormat
                        .format(serverFormat.parse(item.appreciateDate))).getTime(),
                        System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            } catch (Exception e) {
                // On any parse failure the trace is printed and relativeDate stays null, which is
                // then what the date view is given.
                e.printStackTrace();
            }
            viewHolder.dateView.setText(relativeDate);
        } else {
            viewHolder.dateView.setVisibility(View.GONE);
        }

        // The listener is attached only after the checked state is set, so binding itself never
        // triggers a like.
        viewHolder.likeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onLikeToggled
                (item, buttonView, isChecked));
        // The likes count is fixed into the click handler at bind time.
        final int likeCount = likes;
        viewHolder.likesView.setOnClickListener(view -> onLikesClicked(likeCount, item, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first inflation uses the appreciator layout, and a view type other than the two
        // constants keeps it.
        View view = StringUtils2.inflate(parent, R.layout.item_recognition_feed,
                parent, false);
        switch (viewType) {
            case FEED_GENERAL:
                view = StringUtils2.inflate(parent, R.layout
                        .item_general_feed, parent, false);
                break;
            case FEED_BY_APPRECIATOR:
                view = StringUtils2.inflate(parent, R.layout
                        .item_recognition_feed, parent, false);
                break;
        }

        return new FeedViewHolder(view);
    }


    /**
     * Looks up the row views once. Both layouts must contain lv_points, since the constructor
     * calls setVisibility on it, and every view that onBindViewHolder touches, including the ones
     * it only hides.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public ImageView userPicView;
        public TextView messageView;
        public TextView appreciatorView;
        public TextView departmentView;
        public LinearLayout pointsLayout;
        public TextView pointsView;
        public TextView likesView;
        public CheckBox likeCheckBox;
        public TextView generalAppreciatorView;
        public View downArrowView;
        public TextView dateView;
        public ImageView appreciateIconView;
        public ImageView strengthIconView;
        public TextView strengthNameView;
        public ImageView pointsIconView;

        public FeedViewHolder(View itemView) {
            super(itemView);
            userPicView = (ImageView) itemView.findViewById(R.id.civUserPic);
            messageView = (TextView) itemView.findViewById(R.id.tv_appreciate_message);
            appreciatorView = (TextView) itemView.findViewById(R.id.tvAppreciator);
            departmentView = (TextView) itemView.findViewById(R.id.tv_user_department);
            dateView = (TextView) itemView.findViewById(R.id.tvAppreciateDate);

            pointsView = (TextView) itemView.findViewById(R.id.tv_points);
            likesView = (TextView) itemView.findViewById(R.id.tv_likes);
            likeCheckBox = (CheckBox) itemView.findViewById(R.id.cb_like);
            pointsLayout = (LinearLayout) itemView.findViewById(R.id.lv_points);
            downArrowView = itemView.findViewById(R.id.view_down_arrow);

            generalAppreciatorView = (TextView) itemView.findViewById(R.id
                    .tvGeneralAppreciateBy);
            dateView = (TextView) itemView.findViewById(R.id.tvAppreciateDate);
            appreciateIconView = (ImageView) itemView.findViewById(R.id.ivAppreciateIcon);
            strengthNameView = (TextView) itemView.findViewById(R.id.tvStrengthName);
            strengthIconView = (ImageView) itemView.findViewById(R.id.ivStrengthIcon);
            pointsIconView = (ImageView) itemView.findViewById(R.id.iv_points);

            pointsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The owner implements this, and pk identifies the item. onLike receives every checkbox
     * toggle, while onShowLikes receives only taps on a non-zero likes count.
     */
    public interface FeedActionListener {
        void onLike(int pk);

        void onShowLikes(int pk);
    }
}
