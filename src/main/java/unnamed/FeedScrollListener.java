/*
 * Drives a floating button's visibility from a RecyclerView's scrolling. Any vertical movement
 * reports it visible, and coming to rest reports it hidden. The report reaches the owning fragment
 * through a static setter chosen by the owner's runtime type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class FeedScrollListener extends RecyclerView.OnScrollListener {

    public final Fragment owner;

    public FeedScrollListener(Fragment owner) {
        this.owner = owner;
    }

    /** Tells the feed tabs' host whether to show its new-appreciation button. */
    public void sendFabVisibility(boolean visible) {
        if (owner instanceof RecognitionHeroesFragment) {
            RecognitionHeroesFragment.setFabVisibility((RecognitionHeroesFragment) owner, visible);
        } else {
            UserFeedFragment.setFabVisibility((UserFeedFragment) owner, visible);
        }
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendFabVisibility(false);
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 || dy < 0) {
            sendFabVisibility(true);
        }
    }
}
