/*
 * Fetches the facility categories each time the view is created and lists them as FacilityItem
 * rows in a FacilityAdapter. onCreateView wires the menu button to open MainActivity's static
 * drawer. It then starts the request only when a network is available, and otherwise shows an
 * alert. onSuccess parses the body as a JSON array of objects with pk and name, then replaces
 * categories and sets a new adapter. It also shows either the list or the error text depending on
 * whether any categories came back.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * Facility check-in (drawer 6): the organisation's facility categories; a category opens its
 * facilities in CheckInList (FacilityClickListener).
 */
public class FacilityCategoriesFragment extends Fragment implements RestCallback {
    public Context context;
    public RecyclerView recyclerView;
    public TextView errorView;
    /**
     * A successful load replaces this list rather than clearing it, and the adapter created in
     * that load holds the new list.
     */
    public List<FacilityItem> categories = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facility_categories, container, false);
        view.findViewById(R.id.menupanel).setOnClickListener(v -> MainActivity.drawerLayout.openDrawer(GravityCompat.START));
        recyclerView = view.findViewById(R.id.rv_categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        errorView = view.findViewById(R.id.tv_error);
        // When offline no request is made, so neither the list nor the error view is switched by
        // onSuccess.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(context).getFacilityCategories(AppController.getInstance().getHeaders(),
                    new MyCallback<>(context, this, true, getString(R.string.loading_data), ApiRequest.RequestType.FACILITY_CHECKIN));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, getString(R.string.error),
                    getString(R.string.no_internet_connection));
        }
        return view;
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        try {
            // The body's toString is parsed as JSON text. A body that is not an array, or an entry
            // without pk or name, throws JSONException before setAdapter, so the list already on
            // screen stays as it was.
            JSONArray array = new JSONArray(response.body().toString());
            categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // For example, [{"pk":3,"name":"Gym"}] gives one row titled Gym, and its pk is 3.
                categories.add(new FacilityItem(o.getInt("pk"), o.getString("name")));
            }
            recyclerView.setAdapter(new FacilityAdapter(context, categories));
            recyclerView.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
            errorView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // The throwable's localized message is shown exactly as it is.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, getString(R.string.error),
                t.getLocalizedMessage());
    }
}
