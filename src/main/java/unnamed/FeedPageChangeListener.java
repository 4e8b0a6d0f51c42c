/*
 * Page-change callback for the feed's ViewPager. It records the selected tab in the fragment and
 * toggles the filter bar.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the recognition feed's tabs: the filter bar belongs to the feed tab (the first) only,
 * and the chosen tab is kept for the filter screen.
 */
public class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AppreciateFeedFragment fragment;
    public final LinearLayout filterLayout;

    public FeedPageChangeListener(AppreciateFeedFragment fragment, LinearLayout filterLayout) {
        this.fragment = fragment;
        this.filterLayout = filterLayout;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabPosition = position;
        // GONE rather than INVISIBLE, so the bar gives up its space on the other tabs.
        filterLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
