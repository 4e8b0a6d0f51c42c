/*
 * Rewrites the page counter text each time the ViewPager settles on a page, looking up both views
 * on the activity at that moment.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.root.cerra_rewards.R;

/** Keeps a claim upload screen's page counter ("2/3") on the page that shows. */
public final class ReceiptPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity activity;

    public ReceiptPageChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView counter = activity.findViewById(R.id.tvPageCount);
        // Position is zero-based, so the second of three pages shows "2/3". The pager must already
        // have its adapter set here.
        counter.setText(String.format("%s/%s", position + 1, pager.getAdapter().getCount()));
    }
}
