/*
 * Page listener for the walkthrough pager. On each page change it looks up the pager in the
 * activity and compares the position with the adapter's last index to pick the button text.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.root.cerra_rewards.R;

/**
 * Turns the walkthrough's skip button into "get started" on the last page.
 */
public class OnboardingPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity activity;
    public final Button button;

    public OnboardingPageListener(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager pager = activity.findViewById(R.id.viewPagerOnboarding);
        // With three pages, only position 2 shows get started; the pager and its adapter must
        // already be set.
        boolean last = position == pager.getAdapter().getCount() - 1;
        button.setText(last ? R.string.get_started : R.string.skip);
    }
}
