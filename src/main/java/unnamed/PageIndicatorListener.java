/*
 * Keeps the receipt screen's page counter in step with the ViewPager. When a page is selected, it
 * writes "current/total" into the tvPageCount text view and takes the total from the activity's
 * image list. The scroll callbacks do nothing.
 */
package unnamed;

import com.root.cerra_rewards.R;
import kotlin.jvm.internal.Intrinsics;

import activity.ledvance.LedvanceUploadReceiptActivity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final LedvanceUploadReceiptActivity activity;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.activity.findViewById(R.id.tvPageCount);
        // Both the text view and the activity's images list must be non-null here; if either is
        // missing, a NullPointerException is thrown before any text changes.
        if (appCompatTextView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ArrayList<Image> images = this.activity.images;
        if (images == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The position is zero-based, so it is shown plus one: selecting position 2 with 5 images
        // shows "3/5".
        String format = String.format("%s/%s", String.valueOf(i + 1), Integer.valueOf(images.size()));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        appCompatTextView.setText(format);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    public PageIndicatorListener(LedvanceUploadReceiptActivity ledvanceUploadReceiptActivity) {
        this.activity = ledvanceUploadReceiptActivity;
    }
}
