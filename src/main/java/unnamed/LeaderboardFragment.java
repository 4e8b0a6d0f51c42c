/*
 * Shows a ranked list of users in a ListView, fetched from the rest service when the view is
 * created and rebuilt from the JSON reply. onCreate reads the filter id, point category and filter
 * flag from the arguments. onCreateView picks the full or filtered endpoint from the filter id and
 * tags the callback with a request type, and onSuccess routes each reply by that tag to
 * parseRankedUsers or fetchPage. Tapping the top-ten bar flips topTenVisible and hands a new
 * filter to the host through FilterListener, which onAttach requires the host to implement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class LeaderboardFragment extends BaseFragment2 implements RestCallback {

    /**
     * After each successful parse exactly one of leaderboardList and noDataLayout is made visible.
     */
    public ListView leaderboardList;
    public View noDataLayout;
    /**
     * Starts true and is flipped by the top-ten bar; in fetchPage, true reads
     * relative_ranked_users in full and false reads at most ten entries of ranked_users.
     */
    public boolean topTenVisible = true;
    /**
     * Set in onAttach and used afterwards for every view, preference and network call; fetchPage
     * skips its view updates while it is null.
     */
    public Context context;
    public SharedDatabase prefs;

    /**
     * totalPoints, currentUser and departments are rewritten for each parsed user, so after a
     * parse they hold the last row's values.
     */
    public String totalPoints;
    /**
     * Stays -1 until a reply arrives; both parsers overwrite it from user_rank.
     */
    public int userRank = -1;
    public ArrayList<LeaderboardUser> users = new ArrayList<LeaderboardUser>();
    public LeaderboardUser currentUser;
    public LeaderboardAdapter adapter;
    public ArrayList<String> departments = new ArrayList<String>();
    /**
     * Stays -1 when the fragment has no arguments; getInt gives 0 when a bundle lacks the key.
     */
    public int filterLeaderboard = -1;
    public String pointCategory;
    public boolean filterSelected;
    public ImageView topTenIcon;
    public TextView topTenText;

    public LeaderboardFragment() {
    }

    public FilterListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // A host that does not implement FilterListener fails at attach with a
            // ClassCastException carrying a clearer message.
            listener = (FilterListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement this interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep -1, null and false, which leads onCreateView to the
        // unfiltered request and to saving those defaults.
        if (getArguments() != null) {
            filterLeaderboard = getArguments().getInt("filter_leaderboard");
            pointCategory = getArguments().getString("point_category");
            filterSelected = getArguments().getBoolean("filter_selected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leaderboard_individual_activity, container, false);

        RelativeLayout rlTopTen = view.findViewById(R.id.rl_top_ten);
        rlTopTen.setVisibility(View.VISIBLE);

        prefs = new SharedDatabase(context);
        String headerColor = prefs.getThemeColor();

        // getThemeColor must not return null, since trim is called on it; a blank value keeps the
        // layout's own background, and any other value must be a form Color.parseColor accepts or
        // it throws IllegalArgumentException.
        if (!headerColor.trim().equals("")) {

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(headerColor));

            // The radius is in pixels.
            shape.setCornerRadius(6);

            rlTopTen.setBackground(shape);

        }

        leaderboardList = view.findViewById(R.id.leaderboard_recyclerview);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        TextView textView = noDataLayout.findViewById(R.id.tvNoData);
        textView.setText(context.getString(R.string.no_data_to_display));

        topTenIcon = view.findViewById(R.id.iv_top_ten);
        topTenText = view.findViewById(R.id.tv_top_ten);


        leaderboardList.setDivider(null);

        // Without a network nothing is requested and only an alert is shown, so the list stays as
        // inflated.
        if (AppController.isNetworkAvailable()) {
            // With a filter already chosen the bar offers to hide the top ten and topTenVisible
            // starts false; otherwise the current filter and category are saved to SharedDatabase
            // so a later tap can restore them.
            if (filterSelected) {
                topTenText.setText(R.string.hide_top_ten_participants);
                topTenIcon.setImageResource(R.drawable.leader_board_down_arrow);
                topTenVisible = false;

            } else {
                topTenText.setText(R.string.top_ten_participants);
                topTenIcon.setImageResource(R.drawable.leader_board_up_arrow);
                SharedDatabase database = SharedDatabase.getInstance(context);
                database.editor.putInt("filter_selected", filterLeaderboard);
                database.editor.putString("point_category", pointCategory);
                database.editor.apply();
                topTenVisible = true;

            }
            // Filter ids below 1, such as the -1 default or a 0 from a bundle without the key,
            // fetch the full leaderboard tagged LEADERBOARD; any id of 1 or more fetches that
            // filter's leaderboard tagged LEADERBOARD_FILTER, and the tag selects the parser in
            // onSuccess.
            int filterSelected = filterLeaderboard;

            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            if (filterSelected < 1) {
                RestService.getInstance(context).getLeaderboard(headers, new MyCallback<>(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.LEADERBOARD));
            } else {
                RestService.getInstance(context).getFilteredLeaderboard(headers, filterSelected, new MyCallback<>(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.LEADERBOARD_FILTER));
            }

        } else {
            AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), getString(R.string.no_internet_connection));
        }

        // Each tap flips topTenVisible first, then reports to the host: turning it on sends the
        // filter and category read back from SharedDatabase with a false flag, and turning it off
        // sends filter -1 and category "All" with a true flag.
        rlTopTen.setOnClickListener(v -> {

            topTenVisible = !topTenVisible;

            if (topTenVisible) {
                filterLeaderboard = SharedDatabase.getInstance(context).getSelectedFilter();
                pointCategory = SharedDatabase.getInstance(context).getPointCategory();
                listener.onFilterChanged(filterLeaderboard, pointCategory, 0, false);
            } else {
                listener.onFilterChanged(-1, "All", 0, true);
            }
        });

        return view;

    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType request) {
        // The cast requires the attached context to be an Activity.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType request) {
        // Reply types other than these two are ignored.
        switch (request) {
            case LEADERBOARD_FILTER: {
                // The body's string form is parsed as a JSON object; a parse failure only prints
                // the stack trace and leaves the screen unchanged.
                String result = response.body().toString();
                if (result != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        parseRankedUsers(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            break;
            // LEADERBOARD replies go to fetchPage, whose output depends on topTenVisible.
            case LEADERBOARD: {
                String result = response.body().toString();
                if (result != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        fetchPage(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            break;
        }
    }

    /**
     * Rebuilds users from every entry of ranked_users and hands them to a new adapter together
     * with userRank. A missing required key throws JSONException, which ends the loop with only
     * the rows parsed so far and leaves the views untouched; absent rank becomes 0 and absent
     * is_profile_public becomes false.
     */
    public final void parseRankedUsers(JSONObject jsonObject) {
        users = new ArrayList<>();
        try {

            userRank = jsonObject.getInt("user_rank");
            JSONArray jsonArray = jsonObject.getJSONArray("ranked_users");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {

                // A fresh list per user, so each LeaderboardUser keeps its own departments.
                departments = new ArrayList<>();
                JSONObject userData = jsonArray.getJSONObject(i);
                totalPoints = userData.getString("total_points");
                int pk = userData.getInt("pk");
                JSONArray departmentArray = userData.getJSONArray("departments");
                for (int j = 0; j < departmentArray.length(); j++) {
                    departments.add(departmentArray.getString(j));
                }
                String firstName = userData.getString("first_name");
                String lastName = userData.getString("last_name");
                String thumbnailUrl = userData.getString("thumbnail_image_url");
                int rank = userData.optInt("rank");
                boolean isPublic = userData.optBoolean("is_profile_public");
                currentUser = new LeaderboardUser(totalPoints, pk, firstName, lastName, thumbnailUrl, rank, isPublic, departments);
                users.add(currentUser);
            }

            // An empty result shows noDataLayout and hides the list; otherwise a new adapter
            // replaces the previous one.
            if (users.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                leaderboardList.setVisibility(View.VISIBLE);
                adapter = new LeaderboardAdapter(context, users, userRank);
                leaderboardList.setAdapter(adapter);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                leaderboardList.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like parseRankedUsers but chooses its array by topTenVisible, updates views only while
     * context is set, and may schedule a centering scroll.
     */
    public void fetchPage(JSONObject jsonObject) {
        JSONArray jsonArray = null;
        try {

            userRank = jsonObject.getInt("user_rank");

            users = new ArrayList<>();
            // Both branches below replace this starting value.
            int length = 10;
            if (topTenVisible) {
                jsonArray = jsonObject.getJSONArray("relative_ranked_users");
                length = jsonArray.length();
            } else {
                jsonArray = jsonObject.getJSONArray("ranked_users");
                // Caps the rows at ten: an array of 25 gives 10, one of 7 gives 7.
                length = jsonArray.length() > 10 ? 10 : jsonArray.length();
            }

            for (int i = 0; i < length; i++) {

                departments = new ArrayList<>();
                JSONObject userData = jsonArray.getJSONObject(i);
                totalPoints = userData.getString("total_points");
                int pk = userData.getInt("pk");
                String firstName = userData.getString("first_name");
                String lastName = userData.getString("last_name");
                JSONArray departmentArray = userData.getJSONArray("departments");
                for (int j = 0; j < departmentArray.length(); j++) {
                    departments.add(departmentArray.getString(j));
                }
                String thumbnailUrl = userData.getString("thumbnail_image_url");
                int rank = userData.optInt("rank");
                boolean isPublic = userData.optBoolean("is_profile_public");
                currentUser = new LeaderboardUser(totalPoints, pk, firstName, lastName, thumbnailUrl, rank, isPublic, departments);
                users.add(currentUser);
            }

            if (context != null) {
                if (users.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    leaderboardList.setVisibility(View.VISIBLE);
                    adapter = new LeaderboardAdapter(context, users, userRank);
                    leaderboardList.setAdapter(adapter);
                    // Call smooth scroll
                    if (userRank != -1 && userRank > 9 && topTenVisible) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smoothScroller();
                            }
                        }, 500);
                    }

                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    leaderboardList.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Centers the middle of the list in the visible area
    private void smoothScroller() {

        // The list's height as laid out when the scroll runs.
        int listViewHeight = leaderboardList.getHeight();

        // Builds row 0 without a convertView and measures it with unspecified specs, so itemHeight
        // is that row's natural height and every row is treated as the same height.
        View itemView = leaderboardList.getAdapter().getView(0, null, leaderboardList);
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int itemHeight = itemView.getMeasuredHeight();

        // Scrolls to the middle index with the row centered: with a 1000 px list, a 100 px row and
        // 21 users, row 10 lands 450 px from the top over 500 ms.
        leaderboardList.smoothScrollToPositionFromTop(users.size() / 2, (listViewHeight / 2) - (itemHeight / 2), 500);
    }

}
