/*
 * Pages over two parallel lists. The fragment list sets the page count and position indexes both
 * lists, so titles needs at least as many entries as fragments or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HistoryPagerAdapter extends PagerAdapterBase {
  public List<String> titles;
  public List<Fragment> fragments;

  public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                             List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return this.titles.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    return this.fragments.get(position);
  }
}
