package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the owning fragment when the list is moving and when it has settled.
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {

    public final RecognitionHeroesFragment owner;

    public FeedScrollListener(RecognitionHeroesFragment heroesFragment) {
        this.owner = heroesFragment;
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Passes false once scrolling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecognitionHeroesFragment.sendFabVisibility(owner, false);
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Any vertical movement passes true; purely horizontal scrolls are ignored.
        if (dy > 0 || dy < 0) {
            RecognitionHeroesFragment.sendFabVisibility(owner, true);
        }
    }
}
