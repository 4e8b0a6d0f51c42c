/*
 * Requests the leaderboard each time the view is created, either the full one or the filtered one,
 * and on success folds the ranked users into per-department totals shown in a ListView. The
 * request's callback comes back through RestCallback to onSuccess or onFailure. onSuccess builds
 * DepartmentLeaderboardEntry rows, sorts them by total points and numbers them. The context and
 * views are fields set in onAttach and onCreateView, so both must have run before a result is
 * handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

/**
 * The team tab of the leaderboard: the departments ranked by their members' points, from the same
 * leaderboard the individual tab shows (with the same filter).
 */
public class TeamLeaderboardFragment extends Fragment implements RestCallback {
    public ListView leaderboardList;
    public View noDataLayout;
    /**
     * Stays -1 unless the arguments supply a value; any value below 1 selects the unfiltered
     * leaderboard.
     */
    public int filterLeaderboard = -1;
    /**
     * Set in onAttach; used for the requests, the list adapter and the failure alert, which casts
     * it to Activity.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and 0 also selects the unfiltered request.
            filterLeaderboard = getArguments().getInt("filter_leaderboard");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leaderboard_team_activity, container, false);
        leaderboardList = view.findViewById(R.id.leaderboard_recyclerview);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        ((TextView) noDataLayout.findViewById(R.id.tvNoData)).setText(R.string.no_data_to_display);
        // Both requests report back to this fragment with different request types; onSuccess below
        // treats both replies the same way.
        if (filterLeaderboard < 1) {
            RestService.getInstance(context).getLeaderboard(AppController.getInstance().getHeaders(), new MyCallback<>(context, this, false, "", ApiRequest.RequestType.LEADERBOARD));
        } else {
            RestService.getInstance(context).getFilteredLeaderboard(AppController.getInstance().getHeaders(), filterLeaderboard, new MyCallback<>(context, this, false, "", ApiRequest.RequestType.LEADERBOARD_FILTER));
        }
        return view;
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType request) {
        // A reply can arrive after the fragment has been detached, when its views and context are
        // stale, so the result is dropped.
        if (!isAdded()) {
            return;
        }
        ArrayList<DepartmentLeaderboardEntry> entries = new ArrayList<>();
        try {
            // Each user's points count for every department the user belongs to.
            Map<String, int[]> departments = new LinkedHashMap<>();
            JSONArray users = new JSONObject(response.body().toString()).getJSONArray("ranked_users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                JSONArray names = user.getJSONArray("departments");
                for (int j = 0; j < names.length(); j++) {
                    // For example, a user with 40 points in ["A", "B"] adds 1 member and 40 points
                    // to both A and B. Department totals can therefore add up to more than all
                    // users' points together.
                    int[] sums = departments.computeIfAbsent(names.getString(j), k -> new int[2]);
                    sums[0]++;
                    sums[1] += user.getInt("total_points");
                }
            }
            for (Map.Entry<String, int[]> department : departments.entrySet()) {
                DepartmentLeaderboardEntry entry = new DepartmentLeaderboardEntry();
                entry.department = department.getKey();
                entry.memberCount = department.getValue()[0];
                entry.totalPoints = String.valueOf(department.getValue()[1]);
                // Integer division rounds down: 95 points over 2 members gives 47. The member
                // count is at least 1, because a department enters the map only when a member is
                // counted.
                entry.averagePoints = String.valueOf(department.getValue()[1] / department.getValue()[0]);
                entries.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sorts descending by total points, which are parsed back from the strings set above;
        // equal totals keep their map order.
        entries.sort((a, b) -> Integer.parseInt(b.totalPoints) - Integer.parseInt(a.totalPoints));
        for (int i = 0; i < entries.size(); i++) {
            // Ranks are 1-based and follow list position, so equal totals still get different
            // ranks.
            entries.get(i).rank = i + 1;
        }
        // Exactly one of the no-data view and the list is visible.
        noDataLayout.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        leaderboardList.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        leaderboardList.setAdapter(new LeaderboardAdapter2(context, entries));
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType request) {
        // Shows the throwable's localized message in a timed alert; the list keeps whatever it
        // showed before.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), t.getLocalizedMessage());
    }
}
