/*
 * Shows a scrollable, searchable list of facilities fetched from the server, either those near a
 * coordinate or those in one category, depending on an intent extra. onCreate reads the extras
 * into fields, builds the request URL and sends it through RestService with this activity as the
 * callback. onSuccess parses one of two JSON shapes into Facility objects and stores them in
 * facilities. updateEmptyState then shows either the list, through setupList plus a
 * FacilitySearchListener on the search box, or the error view. The views are looked up in
 * onCreate, so they must be assigned before any callback arrives.
 */
package activity.facilitychecking;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.Facility;
import unnamed.FacilityAdapter;
import unnamed.FacilitySearchListener;
import unnamed.StringUtils2;

import utils.AppController;
import utils.BaseActivity;

/**
 * Implements RestCallback so that the MyCallback built in onCreate can hand the response back to
 * onSuccess or onFailure.
 */
public class CheckInList extends BaseActivity implements RestCallback{

    public FacilityAdapter adapter;
    /**
     * Null until the first successful response, then replaced by a new list on each success, so
     * updateEmptyState must not run before onSuccess.
     */
    public List<Facility> facilities;

    public RecyclerView recyclerView;
    public TextView errorView;
    public SearchView searchView;
    public SearchView.OnQueryTextListener queryListener;

    // If nearBy is true the activity will load facilities by nearby locations otherwise will load by category
    public boolean nearBy = false;

    // These fields are expected to provide values (if any) by extras attached to the intent of this activity
    public int categoryId;
    /**
     * Read only in nearby mode, with -9999 as the fallback when an extra is absent; categoryId
     * falls back to -1 the same way in category mode.
     */
    public double latitude, longitude;

    // Static entry point for rebuilding the list from outside this activity
    public static void showFacilities(CheckInList activity, List facilities) {
        activity.setupList(facilities);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_list);

        SharedPreferences preferences;

        // The preferences file name depends on the app's package name, so one build reads a
        // different file than all the others.
        if (getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            preferences = getSharedPreferences("2131886199", MODE_PRIVATE);
        } else {
            preferences = getSharedPreferences("token", MODE_PRIVATE);
        }


        SharedPreferences.Editor editor = preferences.edit();

        String color = preferences.getString("dynamic_color", "");

        LinearLayout rl_Search = findViewById(R.id.ll_search);

        LinearLayout rl_Header = findViewById(R.id.menupanel);
        // Tapping the header panel closes the activity.
        rl_Header.setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.rv_checkin_list);
        errorView = findViewById(R.id.tv_error);
        TextView title = findViewById(R.id.tv_title);
        searchView = findViewById(R.id.search_view);

        // This flag decides which extras are read, which title is shown and which JSON shape
        // onSuccess expects.
        nearBy = getIntent().getBooleanExtra("near_by_facility", false);

        if (nearBy){
            // The search bar is hidden in nearby mode and shown only for a category.
            rl_Search.setVisibility(View.GONE);
            latitude = getIntent().getDoubleExtra("latitude", -9999);
            longitude = getIntent().getDoubleExtra("longitude", -9999);
            title.setText(R.string.nearby);
        }else{
            rl_Search.setVisibility(View.VISIBLE);
            categoryId = getIntent().getIntExtra("pk", -1);
            title.setText(getIntent().getStringExtra("title"));
        }


        // When offline, no request is sent and only an alert is shown, so onSuccess never runs and
        // the list stays empty.
        if (AppController.isNetworkAvailable()) {

            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            String baseUrl = AppController.getInstance().getSelectedUrl();

            // Nearby mode appends longitude before latitude, e.g. lng=55.3&lat=25.2, to the
            // builder that StringUtils2 returns; category mode appends the category id, e.g. 12,
            // after the categories path.
            String url = nearBy
                    ? StringUtils2.buildLocationsUrl(baseUrl,"/facilities/api/locations/?","lng=").append(longitude).append("&lat=").append(latitude).toString()
                    : StringUtils2.buildCategoryUrl(baseUrl, "facilities/api/categories/").append(categoryId).toString();

            // Both modes call the same RestService method with request type FACILITY_BY_CATEGORY;
            // only the URL differs.
            RestService.getInstance(this).getFacilitiesByCategory(
                    headers,
                    url,
                    new MyCallback(
                            this,
                            this,
                            true,
                            getString(R.string.loading_data),
                            ApiRequest.RequestType.FACILITY_BY_CATEGORY)
            );
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // Shows the throwable's localized message as the alert text.
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {

        if (nearBy){
            // The response body's toString() is parsed as JSON text.
            String data = response.body().toString();

            facilities = new ArrayList<>();

            try {
                JSONObject object = new JSONObject(data);
                // Each element of "results" is a single location that also carries its facility's
                // fields, so every Facility built here has exactly one Location, and a facility at
                // two locations appears as two entries.
                JSONArray jsonArray = object.getJSONArray("results");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);

                    int pk = o.getInt("facility_id");

                    String name = o.getString("facility_name");

                    String category = o.getString("facility_category");
                    String description = o.getString("facility_description");
                    String website = o.getString("facility_website");
                    String tnCLink = o.getString("facility_terms_and_conditions");
                    String imageThumb = o.getString("facility_thumbnail");
                    String imageDisplay = o.getString("facility_display_img");

                    List<Facility.Location> locations = new ArrayList<>();

                    int lPk = o.getInt("pk");
                    String lName = o.getString("name");
                    String lAddress = o.getString("address");

                    // Element 0 of "coordinates" is stored as lat and element 1 as lng, and the
                    // coordinate list keeps that order.
                    double lat = o.getJSONArray("coordinates").getDouble(0);
                    double lng = o.getJSONArray("coordinates").getDouble(1);

                    List<Double> coordinate = new LinkedList<>();

                    coordinate.add(lat);
                    coordinate.add(lng);


                    locations.add(new Facility.Location(lPk, lName, lAddress, coordinate));

                    facilities.add(new Facility(name, category, description, website, tnCLink, imageThumb, imageDisplay, pk, locations));

                }
                // Runs only if the whole array parsed. On a JSONException the stack trace is
                // printed, facilities keeps the entries parsed so far, and the views are not
                // updated.
                updateEmptyState();

            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        }else{
            String data = response.body().toString();
            facilities = new ArrayList<>();

            try {
                JSONObject object = new JSONObject(data);
                // In category mode each entry of "facilities" carries a nested "locations" array,
                // so one Facility can hold several locations.
                JSONArray jsonArray = object.getJSONArray("facilities");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);

                    int pk = o.getInt("pk");
                    String name = o.getString("name");

                    String category = o.getString("category");
                    String description = o.getString("description");
                    String website = o.getString("website");
                    String tnCLink = o.getString("terms_and_conditions");
                    String imageThumb = o.getString("thumbnail_img_url");
                    String imageDisplay = o.getString("display_img_url");

                    List<Facility.Location> locations = new ArrayList<>();

                    JSONArray lArray = o.getJSONArray("locations");

                    // An empty "locations" array gives a facility with an empty location list, not
                    // an error.
                    for (int j = 0; j < lArray.length(); j++) {
                        JSONObject lObject = lArray.getJSONObject(j);

                        int lPk = lObject.getInt("pk");
                        String lName = lObject.getString("name");
                        String lAddress = lObject.getString("address");

                        double lat = lObject.getJSONArray("coordinates").getDouble(0);
                        double lng = lObject.getJSONArray("coordinates").getDouble(1);

                        List<Double> coordinate = new LinkedList<>();
                        coordinate.add(lat);
                        coordinate.add(lng);

                        locations.add(new Facility.Location(lPk, lName, lAddress, coordinate));
                    }

                    facilities.add(new Facility(name, category, description, website, tnCLink, imageThumb, imageDisplay, pk, locations));

                }
                // Same rule as in nearby mode: a parse failure skips this call and leaves the
                // views as they were.
                updateEmptyState();

            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        }


    }


    /**
     * Switches between the list and the error view from the current facilities, and re-wires
     * search over the new list whenever there is at least one entry.
     */
    public final void updateEmptyState() {
        if (facilities.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

            setupList(facilities);

            // A new listener is created on each update so that search works over the latest
            // facilities list.
            queryListener = new FacilitySearchListener(this, facilities);

            searchView.setOnQueryTextListener(queryListener);

        } else {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);

            // Only nearby mode sets the error text; category mode shows whatever text tv_error
            // already holds.
            if (nearBy){
                errorView.setText(getString(R.string.facility_nearby_error_message));
            }
        }
    }

    /**
     * Creates a new layout manager, divider and adapter on every call, replacing any adapter
     * already set on the RecyclerView.
     */
    public final void setupList(List<Facility> facilities) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new FacilityAdapter(this, facilities);
        recyclerView.setAdapter(adapter);
    }

}
