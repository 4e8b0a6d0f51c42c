/*
 * Hosts the leaderboard screen as tabbed pages. newInstance stores tab position, filter days,
 * point category and a filter-selected flag in arguments; onCreate copies them into fields;
 * onCreateView builds an individual page and, unless a stored preference hides it, a team page.
 * These pages go to a pager linked to the tab bar. The tab indicator takes a stored color when one
 * exists. The menu panel opens the activity's drawer. The filter panel reports the current filter
 * and selected tab to the attached activity.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

import java.util.ArrayList;

public class LeaderboardFragment2 extends Fragment {

    public TabLayout tabLayout;

    /**
     * These defaults stay in place when the fragment is created without arguments: tab 0 and
     * filter -1.
     */
    public int tabPosition = 0,filter = -1;
    public boolean filterSelected;
    public String category;
    public Context context;


    /**
     * Kept with no parameters so that Android can recreate the fragment and then restore its state
     * from the arguments bundle.
     */
    public LeaderboardFragment2() {
    }

    /**
     * The argument keys written here must match the keys read back in onCreate.
     */
    public static LeaderboardFragment2 newInstance(int filterDays, String pointCategory, int leaderboardTabPosition, boolean filterSelected) {
        LeaderboardFragment2 fragment = new LeaderboardFragment2();
        Bundle args = new Bundle();
        args.putInt("leaderboard_tab_position",leaderboardTabPosition);
        args.putInt("filter_leaderboard",filterDays);
        args.putString("point_category",pointCategory);
        args.putBoolean("filter_selected",filterSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an argument bundle lacks a key, getInt and getBoolean return 0 and false, and
        // getString returns null.
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("leaderboard_tab_position");
            filter = getArguments().getInt("filter_leaderboard");
            category = getArguments().getString("point_category");
            filterSelected = getArguments().getBoolean("filter_selected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        SharedPreferences settings;
        // When the package name matches this one value, the fragment reads a different preferences
        // file; in every other case it uses the "token" file.
        if (this.context.getApplicationContext().getPackageName().equals("com.example.partner.ae"))
            settings = context.getSharedPreferences("2131886199", Context.MODE_PRIVATE);
        else
            settings = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        settings.edit();
        // If no stored color exists, the empty default skips the indicator color further down.
        String colorCode = settings.getString("dynamic_color", "");
        tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);

        // The local copy holds the position read from arguments; the filter listener later writes
        // the live tab into the field instead.
        int tabPosition = this.tabPosition;

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();

        int filterDays = this.filter;
        String pointCategory = this.category;
        boolean filterSelected = this.filterSelected;
        //Individual Leaderboard
        Fragment leaderboardFragment = new LeaderboardFragment();
        // The individual page always comes first. It receives the filter, category and flag, so
        // tab 0 is always this page.
        Bundle leaderboardArgs = new Bundle();
        leaderboardArgs.putInt("filter_leaderboard", filterDays);
        leaderboardArgs.putString("point_category", pointCategory);
        leaderboardArgs.putBoolean("filter_selected", filterSelected);
        leaderboardFragment.setArguments(leaderboardArgs);
        fragmentList.add(leaderboardFragment);
        titleList.add(this.context.getString(R.string.individual));

        //Team Leaderboard
        if (!SharedDatabase.getInstance(this.getContext()).preferences.getBoolean("isHideTeamLeaderboard", false)) {
            // The team page gets only the filter days, not the category or the flag, and it is
            // added only while "isHideTeamLeaderboard" is false.
            Fragment fragment = new TeamLeaderboardFragment();
            Bundle teamArgs = new Bundle();
            teamArgs.putInt("filter_leaderboard", this.filter);
            fragment.setArguments(teamArgs);
            fragmentList.add(fragment);
            titleList.add(this.context.getString(R.string.team));
        }

        // The stored value is passed to Color.parseColor, so it must be in a format that method
        // accepts, such as "#RRGGBB".
        if (!colorCode.isEmpty())
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(colorCode));

        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager(), fragmentList, titleList));

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // Runs after the adapter and tabs are attached, so the requested page exists in the pager
        // when it is selected.
        viewPager.setCurrentItem(tabPosition);

        ((LinearLayout) view.findViewById(R.id.menupanel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the drawer layout held statically by MainActivity, so that activity must
                // already have set it.
                MainActivity.drawerLayout.openDrawer(Gravity.START);
            }
        });

        ((LinearLayout) view.findViewById(R.id.linear_filter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the tab in view so the callback gets it. The attached context must
                // implement NavigationDrawerCallbacks, or this cast throws.
                LeaderboardFragment2.this.tabPosition = tabLayout.getSelectedTabPosition();
                ((NavigationDrawerFragment.NavigationDrawerCallbacks) context).onSectionSelected(filter, LeaderboardFragment2.this.tabPosition);
            }
        });

        TextView tv_pointCategory = view.findViewById(R.id.tv_point_category);
        // The category label is replaced only when the category is non-null and is not "All" in
        // any letter case; otherwise the layout's own text remains.
        if(category != null)
            if(!category.equalsIgnoreCase("All"))
                tv_pointCategory.setText(category);

        return view;
    }

}
