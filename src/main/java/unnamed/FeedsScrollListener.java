/*
 * Runs on every scroll callback and asks the fragment's view model for the next page whenever the
 * last item is visible. It fires again on each scroll event while the last item stays in view, so
 * loadNextPage can be called several times for the same page.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import feeds.home.FeedsListFragment;

/**
 * Loads the feed's next page once its last post is in view.
 */
public final class FeedsScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView list;
    public final FeedsListFragment fragment;

    public FeedsScrollListener(RecyclerView list, FeedsListFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes the list uses a LinearLayoutManager. The scrolled recyclerView argument
        // is ignored in favour of the held list.
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // The count check matters because with no items findLastVisibleItemPosition gives -1, and
        // -1 + 1 would equal a count of 0. Example: with 20 items and position 19 visible, 19 + 1
        // equals 20, so the next page is requested.
        if (manager.getItemCount() > 0 && manager.findLastVisibleItemPosition() + 1 == manager.getItemCount()) {
            fragment.getViewModel().loadNextPage();
        }
    }
}
