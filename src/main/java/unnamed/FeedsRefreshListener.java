/*
 * Forwards each swipe-to-refresh gesture to the fragment's view model. The view model is looked up
 * on every refresh rather than kept, so the call reaches whatever instance the fragment returns at
 * that moment.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import feeds.home.FeedsListFragment;

/**
 * Pull to refresh on the feed: reloads its first page.
 */
public final class FeedsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedsListFragment fragment;

    public FeedsRefreshListener(FeedsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getViewModel().refresh();
    }
}
