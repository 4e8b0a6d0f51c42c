/*
 * Shows a post's pictures as a row of Glide-loaded thumbnails from photos and opens the full-size
 * set on a tap. photos and photoExtras are parallel lists. FeedPhotosClickListener gets the
 * adapter and the bound position, which gives it both lists at that place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * The pictures of a post with several, in a row; a tap opens them full screen at that picture.
 */
public final class FeedPhotosAdapter extends RecyclerView.Adapter<FeedPhotosAdapter.PhotoHolder> {
    public final Context context;
    /** The pictures' addresses as the row shows them. */
    public final ArrayList<String> photos;
    /** The same pictures at full size. */
    public final ArrayList<String> photoExtras;

    public FeedPhotosAdapter(Context context, ArrayList<String> photos, ArrayList<String> photoExtras) {
        this.context = context;
        this.photos = photos;
        this.photoExtras = photoExtras;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and attachToRoot false, so RecyclerView
        // attaches the view itself.
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        Glide.with(context).load(photos.get(position)).into(holder.image);
        // A new listener is made on every bind, so a tap carries the position this holder
        // currently shows.
        holder.image.setOnClickListener(new FeedPhotosClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The row's length comes from photos alone.
        return photos.size();
    }

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PhotoHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every bind.
            image = itemView.findViewById(R.id.ivPhoto);
        }
    }
}
