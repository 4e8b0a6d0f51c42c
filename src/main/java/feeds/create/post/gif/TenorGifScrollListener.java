/*
 * Loads the next page of search results when the user scrolls to the end of the GIF grid. On each
 * scroll event it checks that the grid's last item is visible, then asks the activity's view model
 * for the next page. This only happens when the view model is not loading, has network and has a
 * next-page position.
 */
package feeds.create.post.gif;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.StringUtils2;
import unnamed.TrendingGifsViewModel;

/**
 * Listens to the {@link RecyclerView}'s scroll events and loads the next
 * page of Gifs once the last item is visible.
 */
public final class TenorGifScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final TenorGifActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager tenorGifLayoutManager = (GridLayoutManager) layoutManager;
            if (tenorGifLayoutManager.getItemCount() > 0 && tenorGifLayoutManager.getItemCount() == tenorGifLayoutManager.findLastVisibleItemPosition() + 1) {
                TrendingGifsViewModel viewModel = (TrendingGifsViewModel) activity.getViewModel();
                // The loading value must be exactly FALSE, so a null value also blocks, and a null
                // nextPageUrl means no page is left.
                if (viewModel.isLoading.getValue() != null && Intrinsics.areEqual((Boolean) viewModel.isLoading.getValue(), Boolean.FALSE) && viewModel.isNetworkConnected() && viewModel.nextPageUrl != null) {
                    // trendingUrl itself is not changed, so each page request is the base search
                    // URL plus "&pos=" and the current nextPageUrl.
                    String position = StringUtils2.newBuilder("&pos=").append(viewModel.nextPageUrl).toString();
                    viewModel.fetchGifs(viewModel.trendingUrl + position);
                }
            }
        }
    }

    public TenorGifScrollListener(RecyclerView recyclerView, TenorGifActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }
}
