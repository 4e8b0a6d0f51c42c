/*
 * Loads the next page of claps when the user scrolls to the end of the list. On each scroll event
 * it checks that the last row is visible, then moves the view model on by one page and loads
 * again. This only happens when the view model is not loading, has network and has a next-page
 * token.
 */
package feeds.detail.claps;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PostClapsViewModel;

/**
 * Listens to the {@link RecyclerView}'s scroll events and loads the next
 * page of claps once the last item is visible.
 */
public final class SeeAllClapsScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final SeeAllClapsActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager clapsLayoutManager = (LinearLayoutManager) layoutManager;
            // With 15 rows and last visible position 14, 14 + 1 == 15, so the end has been
            // reached.
            if (clapsLayoutManager.getItemCount() > 0 && clapsLayoutManager.getItemCount() == clapsLayoutManager.findLastVisibleItemPosition() + 1) {
                PostClapsViewModel viewModel = (PostClapsViewModel) activity.getViewModel();
                // loadingResult must be exactly FALSE, so a null value also blocks a load, and a
                // null nextPageToken means no page is left.
                if (viewModel.loadingResult.getValue() != null && Intrinsics.areEqual((Boolean) viewModel.loadingResult.getValue(), Boolean.FALSE) && viewModel.isNetworkConnected() && viewModel.nextPageToken != null) {
                    // page is raised by one before loadClappedUsers is called, so each trigger
                    // asks for the following page.
                    viewModel.page++;
                    viewModel.loadClappedUsers();
                }
            }
        }
    }

    public SeeAllClapsScrollListener(RecyclerView recyclerView, SeeAllClapsActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }
}
