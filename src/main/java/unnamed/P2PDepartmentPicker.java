/*
 * Department picker that runs as a REST callback. show requests the department list, filtered to
 * an organisation when a positive pk was given, with a loading dialog, and the reply arrives in
 * onSuccess. There the JSON is read into two parallel lists of pks and names that back a dialog
 * list. Choosing an entry opens P2PUsersFragment with the department, the organisation pk and the
 * organisation name as arguments. Failures show the error's message in a red banner.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import activity.userprofile.MainActivity;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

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
 * The department filter of the colleagues list (P2PUsersFragment's filter button, which MainActivity
 * receives as onSubmenuOpened(department, organisation, organisation name)): loads the departments
 * of the organisation (of the user's own when none is chosen), lets the user pick one and shows the
 * colleagues of that department.
 */
public class P2PDepartmentPicker implements RestCallback<String> {
    public final MainActivity activity;
    public final int organizationPk;
    public final String orgName;

    public P2PDepartmentPicker(MainActivity activity, int organizationPk, String orgName) {
        this.activity = activity;
        this.organizationPk = organizationPk;
        this.orgName = orgName;
    }

    public void show() {
        // This object is the callback's receiver, so onSuccess and onFailure below handle the
        // reply, tagged ORG_DEPARTMENTS.
        MyCallback<String> callback = new MyCallback<>(activity, this, true,
                activity.getString(R.string.loading_data), ApiRequest.RequestType.ORG_DEPARTMENTS);
        // Zero or a negative pk means no organisation was chosen, so the general department list
        // is fetched.
        if (organizationPk > 0) {
            RestService.getInstance(activity).getDepartmentsOfOrg(AppController.getInstance().getHeaders(),
                    String.valueOf(organizationPk), callback);
        } else {
            RestService.getInstance(activity).getDepartments(AppController.getInstance().getHeaders(), callback);
        }
    }

    @Override
    public void onSuccess(Response<String> response, ApiRequest.RequestType type) {
        // The two lists are kept in step index by index, so the dialog's which argument picks the
        // same position in both.
        List<Integer> pks = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try {
            // An organisation lists its "departments"; the department list is paged ("results").
            JSONObject body = new JSONObject(response.body());
            JSONArray departments = body.has("departments") ? body.getJSONArray("departments") : body.getJSONArray("results");
            for (int i = 0; i < departments.length(); i++) {
                pks.add(departments.getJSONObject(i).getInt("pk"));
                names.add(departments.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.p2p_select_department))
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    Bundle args = new Bundle();
                    args.putString("team_name", names.get(which));
                    args.putInt("department_pk", pks.get(which));
                    // A null name becomes an empty string, so the next screen always receives a
                    // string.
                    args.putString("org_name", orgName == null ? "" : orgName);
                    // The pk is passed on as given, so 0 or a negative value reaches the fragment
                    // when no organisation was chosen.
                    args.putInt("organization_pk", organizationPk);
                    P2PUsersFragment users = new P2PUsersFragment();
                    users.setArguments(args);
                    // The dialog closes on selection, and the new screen replaces the list through
                    // the activity.
                    activity.showScreen(users);
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void onFailure(Call<Response<String>> call, Throwable error, ApiRequest.RequestType type) {
        AppController.getInstance().showColoredMessage((Activity) activity, android.R.color.holo_red_dark,
                activity.getString(R.string.error), error.getLocalizedMessage());
    }
}
