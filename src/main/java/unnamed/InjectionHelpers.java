/*
 * Static provider methods only; the private constructor prevents instances. Each call makes a new
 * manager, because a layout manager can serve only one RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * What the feed's screens take from their component besides the view model.
 */
public final class InjectionHelpers {
    private InjectionHelpers() {
    }

    /** A vertical list layout for the screen's list. */
    public static LinearLayoutManager provideLinearLayoutManager(BaseActivityHolder activityModule) {
        return new LinearLayoutManager(activityModule.activity);
    }
}
