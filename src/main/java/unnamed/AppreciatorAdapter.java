/*
 * Lists the users someone appreciated and keeps one of them selected, which the hosting activity
 * follows through OnItemClickListener. Each bind sets the row's name, its rounded profile picture,
 * and either the selected look or the plain one. Because views are recycled, every bind resets the
 * border and the font explicitly. A tap stores the new selectedIndex, reports it and rebinds the
 * whole list so the border moves. Binding the last row also asks the host to load more.
 */
package unnamed;

import activity.appreciate.ShowAppreciateMessageActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * Shows one row per appreciated user. Exactly one row is the selected one: it gets the coloured
 * border and a semibold name, and it is reported to the listener.
 */
public class AppreciatorAdapter extends RecyclerView.Adapter
{

    /**
     * Serves Glide, the font lookups, and, through the constructor's cast, the listener.
     */
    public Context context;
    /**
     * The first row starts selected. With an empty list no row matches, so no selection is ever
     * reported.
     */
    public int selectedIndex=0;
    public List<ShowAppreciateMessageActivity.Appreciator> items;
    public OnItemClickListener listener;
    /**
     * The border colour of the selected row, parsed again on each bind that draws it.
     */
    public String selectedColor;


    public AppreciatorAdapter(Context context, List<ShowAppreciateMessageActivity.Appreciator> items, String selectedColor)
    {
        this.context = context;
        this.items = items;
        // The context must implement OnItemClickListener, or this cast throws when the adapter is
        // created.
        this.listener = (OnItemClickListener) context;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position)
    {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        AppreciatedUserHolder holder = (AppreciatedUserHolder) holder1;
        ShowAppreciateMessageActivity.Appreciator user = items.get(position);
        String fname = user.firstName;

        holder.userName.setText(fname);

        // Load the user's profile picture into the row
        RequestManager requestManager = Glide.with(context);

        StringBuilder urlBuilder = new StringBuilder();
        StringUtils.appendBaseUrl(urlBuilder);
        // The picture's address is the base URL followed by the user's profilePicUrl.
        RequestBuilder<Drawable> requestBuilder = StringUtils.appendAndLoad(urlBuilder, user.profilePicUrl, requestManager);

        // Glide applies transformations in the order given, so the picture is cropped to the view
        // before its corners are rounded by 8 px. Reversing them would crop away the rounded
        // corners.
        requestBuilder.transform(new CenterCrop(), new RoundedCorners(8)).into(holder.profilePic);

        // Fires on every bind of the last row, so it can fire many times as rows are recycled and
        // rebound.
        if (position == items.size()-1)
        {
            listener.onLoadMore();
        }

        if(position==selectedIndex)
        {
            // This background must inflate to a GradientDrawable or the cast below fails.
            // selectedColor must be a string Color.parseColor accepts, or binding throws.
            holder.borderLayout.setBackgroundResource(R.drawable.appreciate_user_selected_bg);

            // Retrieve the GradientDrawable of the background
            GradientDrawable gradientDrawable = (GradientDrawable) holder.borderLayout.getBackground();

            // Set the stroke (border) color
            gradientDrawable.setStroke(4, Color.parseColor(selectedColor));

            // Runs on every bind of the selected row, not only after clicks, so the listener must
            // handle repeats.
            listener.onItemClick(position);

            Typeface myCustomFont = ResourcesCompat.getFont(context,R.font.sf_pro_text_semi_bold);
            holder.userName.setTypeface(myCustomFont);

        }else{
            // The regular font must be set back here, or a recycled view that last showed the
            // selected row would keep its semibold name.
            Typeface myCustomFont = ResourcesCompat.getFont(context,R.font.sf_pro_text_regular);
            holder.userName.setTypeface(myCustomFont);
            // Clears any border left on a recycled view that last showed the selected row.
            holder.borderLayout.setBackgroundResource(0);
        }

        // Each bind replaces the previous click listener, so a recycled view never acts for the
        // row it showed before.
        holder.mainLayout.setOnClickListener(view->{

            // Uses the holder's current position rather than the bound one, since the view may
            // have been rebound. Tapping the already-selected row does nothing.
            if(selectedIndex != holder.getAdapterPosition())
            {
                selectedIndex = holder.getAdapterPosition();
                listener.onItemClick(holder.getAdapterPosition());
                // A full rebind moves the border from the old row to the new one.
                notifyDataSetChanged();
            }

        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        View view = StringUtils2.inflate(parent, R.layout.row_appreciated_users, parent, false);
        return new AppreciatedUserHolder(view);
    }


    /**
     * Finds the row's views once, when the row's layout is inflated, so binds only fill them.
     */
    public static class AppreciatedUserHolder extends RecyclerView.ViewHolder
    {
        public ImageView profilePic;
        public TextView userName;
        public LinearLayout mainLayout,borderLayout;

        public AppreciatedUserHolder(View view)
        {
            super(view);
            profilePic = (ImageView) view.findViewById(R.id.iv_user_profile_pic);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            borderLayout = (LinearLayout) view.findViewById(R.id.llBorder);
        }

    }


    /**
     * Implemented by the context passed to the constructor. onItemClick gets the selected position
     * and onLoadMore signals that the end of the list was bound.
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position);
        void onLoadMore();
    }
}
