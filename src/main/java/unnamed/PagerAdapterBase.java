/*
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT is passed, so only the visible page is resumed while the
 * other kept pages stay started.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the app's fragment pagers: one fragment a page, kept while the pager lives.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {
    public PagerAdapterBase(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
