/*
 * A two-page FragmentStatePagerAdapter. Page 0 is a UserFeedFragment with the filter values put in
 * its arguments, and page 1 is a RecognitionHeroesFragment. The filter values are final and fixed
 * at construction, so showing other filters means building a new adapter. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * The recognition feed's tabs: the feed (with the filters chosen on the filter screen) and the
 * recognition heroes.
 */
public class AppreciatePagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;
    public final String filterSlug;
    public final String organizationPk;
    public final ArrayList<FilterModel> strengthsAndOrgs;
    public final String feedRange;
    public final int feedRangePosition;
    public final String feedType;
    public final String startDate;
    public final String endDate;

    public AppreciatePagerAdapter(Context context, FragmentManager fragmentManager, String filterSlug, String organizationPk,
                                  ArrayList<FilterModel> strengthsAndOrgs, String feedRange, int feedRangePosition,
                                  String feedType, String startDate, String endDate) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.filterSlug = filterSlug;
        this.organizationPk = organizationPk;
        this.strengthsAndOrgs = strengthsAndOrgs;
        this.feedRange = feedRange;
        this.feedRangePosition = feedRangePosition;
        this.feedType = feedType;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 gives the feed, and getCount keeps positions to 0 and 1.
        if (position == 1) {
            return new RecognitionHeroesFragment();
        }
        // UserFeedFragment reads these filters; unset ones stay null and give the plain feed.
        Bundle arguments = new Bundle();
        // ArrayList is Serializable, so the filter list goes into the Bundle as it is, but its
        // FilterModel items must be Serializable too.
        arguments.putSerializable("strength&Org", strengthsAndOrgs);
        arguments.putString("feed_range", feedRange);
        arguments.putString("feed_type", feedType);
        arguments.putString("startDate", startDate);
        arguments.putString("endDate", endDate);
        UserFeedFragment feed = new UserFeedFragment();
        // The values go in as arguments rather than fields, so a fragment that the state adapter
        // re-creates gets them back.
        feed.setArguments(arguments);
        return feed;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two branches of getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same split as getItem: 1 is the heroes tab and every other position is
        // the feed.
        return context.getString(position == 1 ? R.string.recognition_heroes : R.string.recognition_feed);
    }
}
