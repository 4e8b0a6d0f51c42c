/*
 * Shows a list of GifItem values as GIF tiles in a RecyclerView. onCreateViewHolder inflates
 * item_tenor_gif into a GifViewHolder, which looks up its image and layout views once.
 * onBindViewHolder then builds a Glide GIF request from the item's tinygif url into the image and
 * attaches a TenorGifClickListener to the layout. The PublishSubject passed in is kept twice, as
 * itemSelector and as the Observable currentSelector, which both refer to the same object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.root.cerra_rewards.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public final class TenorGifAdapter extends RecyclerView.Adapter {
    /**
     * Public and reassignable. getItemCount reads its size on every call, so a null list throws
     * there.
     */
    public List<GifItem> items;
    public final PublishSubject<String> itemSelector;
    public Observable<String> currentSelector;

    public TenorGifAdapter(List<GifItem> items, PublishSubject<String> itemSelector) {
        this.items = items;
        this.itemSelector = itemSelector;
        this.currentSelector = itemSelector;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check. A holder of another type throws
        // ClassCastException, while a null holder passes the cast and then fails the check.
        TenorGifAdapter.GifViewHolder gifViewHolder = (TenorGifAdapter.GifViewHolder) holder;
        if (gifViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        GifItem currentItem = this.items.get(position);
        // A null element at this position throws, naming "media".
        if (currentItem == null) {
            Intrinsics.checkNotNullParameter(null, "media");
            throw null;
        }
        RequestBuilder gifRequest = Glide.with(gifViewHolder.itemView.getContext()).asGif();
        gifRequest.load(currentItem.tinygif.url);
        gifRequest.into(gifViewHolder.gifImage);
        // Each bind creates a new listener holding this holder and the current item, which
        // replaces any listener left from an earlier bind of a recycled view.
        gifViewHolder.gifLayout.setOnClickListener(new TenorGifClickListener(gifViewHolder, currentItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tenor_gif, parent, false);
        return new GifViewHolder(view);
    }

    public final class GifViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout gifLayout;
        public final ImageView gifImage;

        public GifViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the inflated layout. If one is missing, its check throws with
            // the quoted lookup expression.
            View findViewById = itemView.findViewById(R.id.ivTenorGIF);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ivTenorGIF)");
            this.gifImage = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.gifConstraintLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.gifConstraintLayout)");
            this.gifLayout = (ConstraintLayout) findViewById2;
        }
    }
}
