/*
 * Page listener that rewrites the counter on every page change. The counter shows the one-based
 * position over the image count read from the activity at that moment, so images added or removed
 * show at the next change.
 */
package unnamed;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.root.cerra_rewards.R;

import activity.luxottica.PickImageUploadReceiptActivity;

/** Keeps the upload screen's page counter ("2/3") on the receipt page that shows. */
public final class PageChangeHandler extends ViewPager.SimpleOnPageChangeListener {
    public final PickImageUploadReceiptActivity activity;

    public PageChangeHandler(PickImageUploadReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TextView counter = activity.findViewById(R.id.tvPageCount);
        counter.setText(String.format("%s/%s", position + 1, activity.getImages().size()));
    }
}
