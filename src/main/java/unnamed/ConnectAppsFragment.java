/*
 * Shows a tabbed pager of tracker screens whose pages depend on stored preferences. onAttach opens
 * the preference store and sets the two tracker flags, and onCreate reads the requested starting
 * tab. onCreateView relies on both having run: it builds matching page and title lists, tints the
 * tab indicator with the stored theme color and makes the menu panel open the main navigation
 * drawer.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConnectAppsFragment extends Fragment {
    public TabLayout tabLayout;
    public boolean hasActivityTracker;
    public boolean hasStepTracker;
    public SharedDatabase prefs;
    public int tabPosition = 0;

    public ConnectAppsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prefs  = new SharedDatabase(context);
        String enableActivityTrackerString = prefs.preferences.getString("enable_activity_tracker","");
        // Enabled only when the stored value is exactly "1"; a missing key reads as the empty
        // string and stays disabled.
        hasActivityTracker = prefs.preferences.getString("enable_activity_tracker","").equals("1");
        String stepperTracker = prefs.getConnectAppsState();
        // Unlike the activity flag, anything other than "0" or a single space counts as enabled,
        // including an empty string.
        hasStepTracker = !stepperTracker.equals("0") && !stepperTracker.equals(" ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // getInt yields 0 when the key is absent, so the first page is selected by default.
            tabPosition= args.getInt("tab_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_connect_apps, container, false);
        // Inflate the layout for this fragment
        tabLayout = rootView.findViewById(R.id.tab_layout);
        String colorCode = prefs.getThemeColor();
        // parseColor throws IllegalArgumentException for a malformed stored value.
        int colorCodeInt = Color.parseColor(colorCode);
        tabLayout.setSelectedTabIndicatorColor(colorCodeInt);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        final int inx = tabPosition;
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        ArrayList<String> historyTitle = new ArrayList<>();
        // Pages and titles are added in pairs so their indexes match; with only the step tracker
        // enabled it sits at index 0, and with neither flag set the adapter is empty.
        if (hasActivityTracker) {
            fragmentArrayList.add(new ActivityTrackerFragment());
            historyTitle.add(getString(R.string.activity_trackers));
        }
        if (hasStepTracker) {
            fragmentArrayList.add(new StepTrackerFragment());
            historyTitle.add(getString(R.string.step_trackers));
        }
        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager(), fragmentArrayList, historyTitle);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(inx);

        LinearLayout hamButton =(LinearLayout) rootView.findViewById(R.id.menupanel);
        hamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        return rootView;
    }
}
