package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * This adapter is used to populate the onboarding screen pager with screens containing the relevant onboarding information
 */
public class OnboardingPagerAdapter extends PagerAdapterBase {

    public ArrayList<Integer> ids = null;

    public OnboardingPagerAdapter(FragmentManager fm, ArrayList<Integer> ids) {
        super(fm);
        this.ids = ids;
    }

    @Override
    public int getCount() {
        // There is one page per entry in ids.
        return this.ids.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call. It shows the image resource at the same position in
        // ids.
        OnboardingFragment onboardingFragment = new OnboardingFragment();
        onboardingFragment.imgId = this.ids.get(position);
        return onboardingFragment;
    }
}
