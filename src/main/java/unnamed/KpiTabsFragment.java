/*
 * Reads the ATSN data once, when the view is created, from JSON the dashboard stored in shared
 * preferences, and builds one tab per HOD URL. The tab listener is added before the tabs, so
 * adding the first tab selects it and shows its KPIs at once. Each selection replaces the child
 * fragment in fl_kpi with a new MonthlyKpiFragment that receives the URL under "url_of_tabs".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.root.cerra_rewards.R;

/**
 * The department KPIs of a head of department (the dashboard's ATSN "view more"): a tab per graph
 * URL of the ATSN data the dashboard saved under "atsn_tab_names", named after it; the chosen tab
 * shows that URL's KPIs in a MonthlyKpiFragment.
 */
public class KpiTabsFragment extends Fragment {

    /**
     * Kept so showTab can map a tab position back to its URL. It is non-null whenever any tab
     * exists.
     */
    public DashboardDataResponse.AtsnData atsnData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kpi_tabs, container, false);
        TabLayout tabs = view.findViewById(R.id.tl_kpi);
        String json = SharedDatabase.getInstance(requireContext()).preferences.getString("atsn_tab_names", "");
        atsnData = new Gson().fromJson(json, DashboardDataResponse.AtsnData.class);
        // When nothing usable is stored, or the data has no URL list, the tab bar stays empty and
        // no KPIs are shown.
        if (atsnData == null || atsnData.hodApiUrls == null) {
            return view;
        }
        // Registered before any tab is added, so the automatic selection of the first added tab
        // reaches showTab.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (DashboardDataResponse.ApiUrl url : atsnData.hodApiUrls) {
            // Tabs follow the order of hodApiUrls, so tab position i stands for hodApiUrls.get(i)
            // in showTab.
            tabs.addTab(tabs.newTab().setText(url.name));
        }
        return view;
    }

    /** Puts the KPIs of the tab's URL below the tabs. */
    public void showTab(int position) {
        Bundle args = new Bundle();
        args.putString("url_of_tabs", atsnData.hodApiUrls.get(position).url);
        MonthlyKpiFragment kpis = new MonthlyKpiFragment();
        kpis.setArguments(args);
        // replace drops the previous tab's fragment. commit schedules the change rather than
        // running it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_kpi, kpis).commit();
    }
}
