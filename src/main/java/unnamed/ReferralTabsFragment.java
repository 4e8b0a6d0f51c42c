/*
 * Fragment with a tab bar over a ViewPager, which holds one employee-referral page. It uses the
 * context kept by onAttach, so onAttach must run before onCreateView. It reads an optional colour
 * for the tab indicator from shared preferences and gives HistoryPagerAdapter parallel lists of
 * pages and titles. The tab layout is then tied to the pager so that its tabs follow the adapter.
 * Tapping the menu panel opens the drawer that MainActivity holds in a static field.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class ReferralTabsFragment extends Fragment {

    public Context context;
    public TabLayout tabLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referral, container, false);

        SharedPreferences pref_main;
        // Builds under one fixed package name read a differently named preference file from all
        // other builds; the colour key is the same in both.
        if (context.getApplicationContext().getPackageName().equals("com.example.partnerapp")) {
            pref_main = context.getSharedPreferences("2131886199", Context.MODE_PRIVATE);
        } else {
            pref_main = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = pref_main.edit();
        String dynamic_color = pref_main.getString("dynamic_color", "");

        tabLayout = view.findViewById(R.id.tab_layout);
        // A blank or missing colour leaves the layout's default indicator; otherwise
        // Color.parseColor needs a form such as "#FF5722" and throws IllegalArgumentException for
        // text it cannot parse.
        if (!dynamic_color.trim().equals("")) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(dynamic_color));
        }

        ViewPager viewPager = view.findViewById(R.id.view_pager);
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Pages and titles are parallel lists: the title at index i labels the fragment at index
        // i.
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new EmployeeReferralFragment());
        titles.add(context.getString(R.string.employee_referral));

        // ColorStateList.valueOf gives one colour for every state, so selected and unselected tab
        // text are both black.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.BLACK));

        viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager(), fragments, titles));

        // Called after the adapter is set, so tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);

        LinearLayout toolbar = (LinearLayout) view.findViewById(R.id.menupanel);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on MainActivity.drawerLayout having been set before the panel is tapped.
                MainActivity.drawerLayout.openDrawer(Gravity.START);
            }
        });

        return view;
    }

}
