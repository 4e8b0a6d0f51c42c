package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

public final class TenorGifAdapter extends RecyclerView.Adapter {
    public List<TenorMedia> items;
    public final so3<String> itemSelector;
    public gd3<String> currentSelector;

    public TenorGifAdapter(List<TenorMedia> items, so3<String> itemSelector) {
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
        TenorGifAdapter.GifViewHolder gifViewHolder = (TenorGifAdapter.GifViewHolder) holder;
        if (gifViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        TenorMedia currentItem = this.items.get(position);
        if (currentItem == null) {
            Intrinsics.checkNotNullParameter(null, "media");
            throw null;
        }
        r10<j80> gifRequest = m10.f(gifViewHolder.itemView.getContext()).m();
        gifRequest.B(currentItem.tinygif.url);
        gifRequest.z(gifViewHolder.gifImage);
        gifViewHolder.gifLayout.setOnClickListener(new TenorGifClickListener(gifViewHolder, currentItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        View view = StringUtils2.I(parent, R.layout.item_tenor_gif, parent, false);
        return new GifViewHolder(view);
    }

    public final class GifViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout gifLayout;
        public final ImageView gifImage;

        public GifViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.ivTenorGIF);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ivTenorGIF)");
            this.gifImage = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.gifConstraintLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.gifConstraintLayout)");
            this.gifLayout = (ConstraintLayout) findViewById2;
        }
    }
}
