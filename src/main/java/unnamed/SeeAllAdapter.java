/*
 * Shows event images in rows, each with a radio button and a lock icon. Each EventImage's
 * isSelectable and isSelected flags decide what its row shows. clearSelections resets every
 * isSelected flag, and nothing else in this class changes that flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class SeeAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<EventImage> items;

    /**
     * Only the flags change; the caller must notify the adapter for the rows to redraw.
     */
    public void clearSelections() {
        if (items != null) {
            for (EventImage item : items) {
                item.isSelected = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SeeAllAdapter(Context context, ArrayList<EventImage> items) {
        this.context = context;
        this.items = items;
    }

    public class SeeAllViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;
        public ImageView lockIcon;
        public RadioButton radioButton;
        public SeeAllViewHolder(View v) {
            super(v);
            userImage = (ImageView) v.findViewById(R.id.userimage);
            lockIcon=(ImageView)v.findViewById(R.id.ivLock);
            radioButton=(RadioButton)v.findViewById(R.id.radio);
        }

        /**
         * Every view is set from the item's state on each call, because recycled holders keep
         * whatever the previous row set.
         */
        public void bind(EventImage item, int position) throws Exception {
            RequestManager requestManager = Glide.with(context);
            StringBuilder urlBuilder = new StringBuilder();
            // The URL is the base that StringUtils2.appendBaseUrl writes plus the item's image
            // path; appendAndLoad returns the request that the rounded-corner and placeholder
            // options then apply to.
            StringUtils2.appendBaseUrl(urlBuilder);
            StringUtils2.appendAndLoad(urlBuilder, item.imagePath, requestManager)
                    .apply(
                            ((RequestOptions) new RequestOptions()
                                    .transform(new RoundedCorners(8)))
                                    .placeholder(R.mipmap.ic_launcher)
                    )
                    .into(userImage);

            // When the item is not selectable, the lock is shown and tinted with the theme color.
            // An unparseable color throws, and onBindViewHolder's catch then skips the rest of
            // this bind, so the radio keeps the state the recycled row had.
            if(!items.get(position).isSelectable){
                lockIcon.setVisibility(View.VISIBLE);
                int accentColor = Color.parseColor(SharedDatabase.getInstance(context).getThemeColor());

                lockIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                lockIcon.setImageResource(R.drawable.ic_lock);
            }
            else{
                lockIcon.setVisibility(View.GONE);

            }

            // A selected item hides the lock even when it is not selectable. Only unselected rows
            // reset their scale to 1, so selected rows keep whatever scale the view already has.
            if (items.get(position).isSelected == true) {
                radioButton.setChecked(true);
                lockIcon.setVisibility(View.GONE);
            } else {
                radioButton.setChecked(false);
                SeeAllViewHolder.this.itemView.setScaleX(1f);
                SeeAllViewHolder.this.itemView.setScaleY(1f);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.see_all_adapter, parent, false);
        return new SeeAllViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeeAllViewHolder eventViewHolder = (SeeAllViewHolder) holder;
        EventImage item = items.get(position);
        // Exceptions from bind are printed and swallowed, so one failing row does not stop the
        // others from binding.
        try {
            eventViewHolder.bind(item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
