/*
 * A pager adapter backed by two parallel lists, one of fragments and one of tab titles.
 * addFragment keeps the two lists the same length by appending to both. The page count, the page
 * and the title for a position all come from the same index, so index n's title always belongs to
 * index n's fragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentTabAdapter extends PagerAdapterBase {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the pages added so far.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Object obj = this.titles.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mFragmentTitleList[position]");
        return (CharSequence) obj;
    }

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mFragmentList[position]");
        return (Fragment) obj;
    }

    /**
     * Appends to both lists in the same call and order, which keeps each title matched to its
     * fragment.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
