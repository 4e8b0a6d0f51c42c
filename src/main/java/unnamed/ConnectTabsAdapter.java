/*
 * Builds the pager's page list once, from the application package name. The latest-info page
 * always comes first and the trailing page always comes last, with the greeting and optional pages
 * inserted between them unless the package is excluded.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ConnectTabsAdapter extends PagerAdapterBase {

    public List<Fragment> fragments;

    public ConnectTabsAdapter(FragmentManager fm, Context context) {
        super(fm);

        String packageName = context.getPackageName();

        fragments = new ArrayList<>();

        fragments.add(new LatestInfoFragment());

        if (!packageName.equals("org.sample.tenant.alpha")) {
            fragments.add(new GreetingAnimationFragment());
        }

        // The alpha package gets two pages, beta, gamma and delta get three, and any other package
        // gets four.
        if (!packageName.equals("org.sample.tenant.beta") && !packageName.equals("org.sample.tenant.gamma") && !packageName.equals("org.sample.tenant.alpha") && !packageName.equals("org.sample.tenant.delta")) {
            fragments.add(new OptionalTabFragment());
        }

        fragments.add(new TrailingTabFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @androidx.annotation.NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
