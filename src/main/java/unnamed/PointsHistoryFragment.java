/*
 * Shows the points history as two tabs, a daily view and a month view, under an optional header
 * banner and a points summary banner. onAttach stores the context, onCreate reads the launch
 * arguments, and onCreateView uses both. onCreateView picks a preferences file by package name and
 * applies the stored colour. It builds both child fragments with the same date, colour, app flag
 * and slug, and chooses the header mode from slug and fromPtsSummary. Outside the Cerra rewards
 * app it also requests the points summary, whose reply arrives through onSuccess or onFailure and
 * fills the summary banner.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class PointsHistoryFragment extends Fragment implements RestCallback {

    /**
     * Set in onAttach and used by onCreateView and both callbacks, so it is null before the
     * fragment is attached.
     */
    public Context context;
    /**
     * Pattern gives a four-digit year, then a two-digit month and day, joined by hyphens; the
     * English locale keeps the digits Latin whatever the device language.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public boolean fromPtsSummary = false;
    public TabLayout tabLayout;
    public TextView pointsLabel, totalPointsView;
    /**
     * Only slug starts as ""; name, color and imageUrl stay null until onCreate reads them from
     * the arguments.
     */
    public String name, color, imageUrl, slug = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // All five arguments stay at their defaults when no arguments bundle is given, which
            // leaves slug blank.
            fromPtsSummary = getArguments().getBoolean("from_pts_summary", false);
            name = getArguments().getString("name");
            color = getArguments().getString("color");
            imageUrl = getArguments().getString("image_url");
            // The "" default keeps slug non-null when the key is absent, which the later
            // slug.trim() call depends on.
            slug = getArguments().getString("slug", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        SharedPreferences sharedPref;
        view = inflater.inflate(R.layout.fragment_history, container, false);

        // The app with this package name reads its settings from a differently named preferences
        // file; every other package uses "token".
        if (context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            sharedPref = context.getSharedPreferences(
                    "2131886199", Context.MODE_PRIVATE);
        } else {
            sharedPref = context.getSharedPreferences(
                    "token", Context.MODE_PRIVATE);
        }

        sharedPref.edit();

        // An empty dynamic_color means no tint. A non-blank value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or the calls below throw
        // IllegalArgumentException.
        String dynamicColor = sharedPref.getString("dynamic_color", "");
        boolean isCerraRewards = sharedPref.getBoolean("cerra_rewards", false);

        LinearLayout activityLayout = view.findViewById(R.id.activity_layout);
        ImageView activityImage = view.findViewById(R.id.iv_activity_image);
        TextView activityType = view.findViewById(R.id.tv_activity_type);
        tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        pointsLabel = view.findViewById(R.id.tv_text_total_points);
        totalPointsView = view.findViewById(R.id.tv_total_points);
        LinearLayout totalPointsLayout = view.findViewById(R.id.linear_total_points);

        if (!dynamicColor.trim().equals("")) {
            tabLayout.setBackgroundColor(Color.parseColor(dynamicColor));
            RelativeLayout relativeLayout = view.findViewById(R.id.titlebar);
            relativeLayout.setBackgroundColor(Color.parseColor(dynamicColor));
            totalPointsLayout.setBackgroundColor(Color.parseColor(dynamicColor));
        }

        // The two lists run in parallel: index 0 holds the daily fragment and index 1 the month
        // fragment, and their titles must be added in that same order.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> fragmentTitleList = new ArrayList<>();

        // Both child fragments get today's date in dateFormat, so each opens on the current day.
        String currentDate = StringUtils.formatCurrentDate(dateFormat);
        Fragment dailyFragment = new DailyHistoryFragment();
        Bundle dailyArgs = new Bundle();
        dailyArgs.putString("selected_date", currentDate);
        dailyArgs.putString("background_color", dynamicColor);
        dailyArgs.putBoolean("is_cerra_rewards_app", isCerraRewards);
        dailyArgs.putString("slug", slug);
        dailyFragment.setArguments(dailyArgs);
        fragmentList.add(dailyFragment);

        String currentDates = StringUtils.formatCurrentDate(dateFormat);
        Fragment monthFragment = new MonthViewFragment();
        Bundle monthArgs = new Bundle();
        monthArgs.putString("selected_date", currentDates);
        monthArgs.putString("background_color", dynamicColor);
        monthArgs.putBoolean("is_cerra_rewards_app", isCerraRewards);
        monthArgs.putString("slug", slug);
        monthFragment.setArguments(monthArgs);
        fragmentList.add(monthFragment);

        // The "week" title is paired with the daily fragment at index 0, and "month" with the
        // month fragment at index 1.
        fragmentTitleList.add(context.getString(R.string.week));
        fragmentTitleList.add(context.getString(R.string.month));

        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));

        HistoryPagerAdapter sectionsPagerAdapter = new HistoryPagerAdapter(getChildFragmentManager(), fragmentList, fragmentTitleList);
        viewPager.setAdapter(sectionsPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is set
        // first.
        tabLayout.setupWithViewPager(viewPager);

        ImageView menuPanelButton = view.findViewById(R.id.panel);
        ImageView menuPanelBack = view.findViewById(R.id.panel_back);
        // A non-blank slug means the screen was opened for a single activity and shows its banner.
        if (!slug.trim().equals("")) {
            menuPanelBack.setVisibility(View.VISIBLE);
            menuPanelButton.setVisibility(View.GONE);
            activityLayout.setVisibility(View.VISIBLE);
            StringBuilder imageUrlBuilder = new StringBuilder();
            // The image path is appended after the base URL; a null imageUrl would be appended as
            // the text "null".
            StringUtils.appendBaseUrl(imageUrlBuilder);
            Glide.with(context).
                    load(imageUrlBuilder.append(imageUrl).toString()).into(activityImage);
            // color comes from the arguments and must be a string Color.parseColor accepts
            // whenever slug is non-blank.
            activityLayout.setBackgroundColor(Color.parseColor(color));
            activityType.setText(name);
        } else if (fromPtsSummary) {
            menuPanelBack.setVisibility(View.VISIBLE);
            menuPanelButton.setVisibility(View.GONE);
            activityLayout.setVisibility(View.GONE);
        } else {
            menuPanelBack.setVisibility(View.GONE);
            menuPanelButton.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.GONE);
        }

        LinearLayout relMenu = view.findViewById(R.id.menupanel);
        relMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the summary mode the context must implement NavigationDrawerCallbacks;
                // otherwise the tap opens the drawer held statically by MainActivity.
                if (fromPtsSummary) {
                    ((NavigationDrawerFragment.NavigationDrawerCallbacks) context).onDrawerItemSelected(0, 1);
                } else {
                    MainActivity.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        // The summary banner is only used outside the Cerra rewards app. It is made visible even
        // when offline, and its texts stay unset until onSuccess handles the POINTS_SUMMARY reply.
        if (!isCerraRewards) {
            HashMap<String, String> header = AppController.getInstance().getHeaders();
            if (AppController.isNetworkAvailable()) {
                RestService.getInstance(context).getTotalPointsSummary(
                        header, new MyCallback<>(context, this, false, "", ApiRequest.RequestType.POINTS_SUMMARY));
            } else {
                AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), context.getString(R.string.no_internet_connection));
            }
            totalPointsLayout.setVisibility(View.VISIBLE);
        } else {
            totalPointsLayout.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        // Only the points summary fills the banner.
        switch (apiCall) {
            case POINTS_SUMMARY: {
                try {
                    // remaining_points comes as a string and is parsed to an int; for example
                    // "1500" becomes 1500 and is shown as formatPoints(1500) followed by the pts
                    // label.
                    JSONObject message = new JSONObject(response.body().toString());
                    int remainingPoints = Integer.parseInt(message.getString("remaining_points"));
                    String amount = String.format("%s %s", StringUtils.formatPoints(remainingPoints), context.getString(R.string.pts));
                    pointsLabel.setText(context.getString(R.string.available_points_for_redemption));
                    totalPointsView.setText(amount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            // Replies tagged with any other request type are ignored.
            default:
        }
    }
}
