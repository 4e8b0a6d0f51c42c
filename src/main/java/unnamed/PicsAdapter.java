/*
 * Picture adapter that builds each row's full URL from the server base and the thumbnail path. It
 * loads that URL with Glide as a circle crop with the launcher icon as placeholder. A tap is
 * passed to the optional item click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * The row of today's people on the wishing screen: one round picture each (its thumbnail path on
 * the server). A tap tells the item click listener the picture's position.
 */
public class PicsAdapter extends RecyclerView.Adapter<PicsAdapter.PicViewHolder> {
    public Context context;
    public ArrayList<String> thumbnails;
    /**
     * This listener is set from outside after construction, and taps are ignored while it is null.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public PicsAdapter(Context context, ArrayList<String> thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wishing_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // A new builder is used per bind, so one row's URL never carries into another.
        StringBuilder url = StringUtils2.appendBaseUrl(new StringBuilder());
        StringUtils2.appendAndLoad(url, thumbnails.get(position), Glide.with(context))
                .transform(new CircleCrop()).placeholder(R.mipmap.ic_launcher).into(holder.picture);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // No AdapterView exists here, so null is passed as the parent; the position is
                // read at tap time so it stays current.
                itemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;

        public PicViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.ivPic);
        }
    }
}
