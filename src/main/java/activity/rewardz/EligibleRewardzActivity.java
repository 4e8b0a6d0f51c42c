/*
 * Shows a list of rewards loaded from the server and lets the user narrow it down. onCreate builds
 * requestUrl from intent extras for a search, a category, a sub-category or the full list.
 * loadRewards then sends that URL, and onSuccess parses the "results" array into rewardItems and
 * installs a fresh RewardsAdapter3. The search box filters rewardItems locally on each keystroke,
 * while the go button and the filter screen set a new requestUrl and fetch again. requestUrl must
 * always be assigned before loadRewards is called, because loadRewards reads only that field.
 */
package activity.rewardz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest.RequestType;
import unnamed.RewardItem2;
import unnamed.RewardsAdapter3;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

public class EligibleRewardzActivity extends BaseActivity implements RestCallback {

    public RecyclerView rewardsRecyclerView;
    public RewardsAdapter3 rewardsAdapter;
    /**
     * Holds the items from the latest rewards response. onSuccess replaces the whole list, and the
     * search watcher reads it as the source for local filtering.
     */
    public ArrayList<RewardItem2> rewardItems = new ArrayList<>();
    public SharedDatabase themeColorStore;
    public LinearLayout filterLayout;
    /**
     * points is overwritten for each parsed item, so after a response it holds the points string
     * of the last item in "results".
     */
    public String points, requestUrl, rewardType, themeColor, category, searchQuery = "", categoryType = "";

    public EditText searchEditText;
    public ImageView goButton;
    /**
     * Starts as null, so the first go-button click always differs from the box text and sends a
     * request.
     */
    public String previousSearchQuery;
    public boolean isSearched;
    public TextView titleTextView, pointsTextView;
    public String selectedItemJson = "";
    public String subCategory = "";
    /**
     * Position chosen on the filter screen; it is sent back to that screen and passed to every
     * adapter this activity creates.
     */
    public int filterPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewardz);

        rewardsRecyclerView = (RecyclerView) findViewById(R.id.rewardz_recyclerview);
        themeColorStore = new SharedDatabase(getApplicationContext());
        // rewardType decides below which requests run: "point" loads the points summary and the
        // rewards, "discount" loads only the rewards, and any other value loads nothing.
        rewardType = getIntent().getStringExtra("type");

        // Read before the URL is built, because the category branch below appends it as
        // sub_category when it is not blank.
        if (getIntent().hasExtra("rewards_sub_cateogry")) {
            subCategory = getIntent().getStringExtra("rewards_sub_cateogry");
        }

        if(getIntent().hasExtra("filter_position"))
        {
            filterPosition = getIntent().getIntExtra("filter_position",0);
        }

        themeColor = themeColorStore.getThemeColor();
        // Header and points bar are tinted only when a non-blank theme colour is stored; otherwise
        // the layout's own backgrounds stay.
        if (!themeColor.trim().equals("")) {
            RelativeLayout headerBar = (RelativeLayout) findViewById(R.id.titlebar);
            headerBar.setBackgroundColor(Color.parseColor(themeColor));


            RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
            header.setBackgroundColor(Color.parseColor(themeColor));
            header.setAlpha(0.5f);

            LinearLayout pointEarnedLayout = (LinearLayout) findViewById(R.id.point_earned_lay);
            pointEarnedLayout.setBackgroundColor(Color.parseColor(themeColor));
        }


        titleTextView = (TextView) findViewById(R.id.toolbar_title);

        filterLayout = (LinearLayout) findViewById(R.id.filter);

        searchEditText = (EditText) findViewById(R.id.search_query);
        // Cleared before the watcher is attached, so this call does not trigger filtering.
        searchEditText.setText("");


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                searchEditText.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Matching is a case-insensitive substring test on the title, so "cof" keeps
                // "Coffee Mug". Empty text matches every item, because contains("") is true.
                String text = charSequence.toString().toLowerCase();

                ArrayList<RewardItem2> searchedList = new ArrayList<>();
                for (int j = 0; j < rewardItems.size(); j++) {
                    if (rewardItems.get(j).title.toLowerCase().contains(text)) {
                        searchedList.add(rewardItems.get(j));
                    }
                }
                // A new adapter is built on every text change, with the same extras as the
                // network-loaded one but with the filtered list.
                rewardsAdapter = new RewardsAdapter3(EligibleRewardzActivity.this, searchedList, themeColor, 0, 0, false, rewardType, isSearched, category, categoryType, searchQuery, selectedItemJson, subCategory, filterPosition);
                rewardsRecyclerView.setAdapter(rewardsAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchEditText.setCursorVisible(false);
            }
        });

        goButton = (ImageView) findViewById(R.id.go);
        goButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on the go button fetches the typed query, but unlike a click it neither
                // clears rewardItems nor updates previousSearchQuery. Returning false leaves the
                // key event unconsumed.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String query = searchEditText.getText().toString();
                    requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?q=" + query;
                    loadRewards();

                }
                return false;
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cached list is emptied when a new query is sent, so local filtering sees no
                // items until the next response fills it again.
                if (!searchEditText.getText().toString().equals(previousSearchQuery)) {

                    rewardItems.clear();
                    String query = searchEditText.getText().toString();
                    previousSearchQuery = query;
                    requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?q=" + query;
                    loadRewards();

                }


            }
        });


        pointsTextView = (TextView) findViewById(R.id.points_to_be_earned);


        categoryType = getIntent().getStringExtra("category_type");
        category = getIntent().getStringExtra("category");
        selectedItemJson = getIntent().getStringExtra("jsonobject_for_selected_item");
        isSearched = getIntent().getBooleanExtra("issearched", false);


        // The URL branches are checked in order. A search wins over any category, an empty or
        // "all" category loads the unfiltered list, and any other category filters by it. The
        // filter button is hidden for the first three cases.
        if (isSearched) {

            searchQuery = getIntent().getStringExtra("query");
            // setText fires the search watcher while rewardItems is still empty, so an empty
            // adapter is shown until the response arrives.
            searchEditText.setText(searchQuery);
            titleTextView.setText(getString(R.string.search_result));
            requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?q=" + searchQuery;
            filterLayout.setVisibility(View.GONE);

        }

        else if (categoryType.equals("")) {
            requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/";
            filterLayout.setVisibility(View.GONE);

        }

        else if (categoryType.equals("all")) {
            requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/";
            filterLayout.setVisibility(View.GONE);

        }

        else {

            titleTextView.setText(category.toUpperCase());

            // Example: categoryType "food" with subCategory "pizza" gives
            // ".../rewards/api/rewards/?category=food&sub_category=pizza"; with a blank
            // subCategory the URL stops after "category=food".
            if (subCategory.trim().equals("")) {
                requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?category=" + categoryType;
            }
            else {
                requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?category=" + categoryType + "&sub_category=" + subCategory;
            }

        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rewardsRecyclerView.setLayoutManager(linearLayoutManager);
        rewardsRecyclerView.setHasFixedSize(true);

        if (rewardType.equals("point")) {
            if (AppController.isNetworkAvailable()) {
                // The points summary and the rewards requests are both in flight at once;
                // onSuccess tells them apart by their RequestType.
                RestService.getInstance(this).getTotalPointsSummary(AppController.getInstance().getHeaders(), new MyCallback<>(this, this, true, getString(R.string.loading_data), RequestType.POINTS_SUMMARY));
            } else {
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));

            }
            // loadRewards is called even when the network check above failed; it repeats the check
            // and shows its own alert.
            loadRewards();
        }
        else if (rewardType.equals("discount")) {
            loadRewards();

        }

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), RewardzFilterActivity.class);
                intent.putExtra("jsonobject_for_selected_item", selectedItemJson);
                intent.putExtra("filter_position",filterPosition);
                // Request code 200 is the one onActivityResult matches to read the chosen
                // sub-category back.
                startActivityForResult(intent, 200);

            }
        });


        LinearLayout backbtn = (LinearLayout) findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any return from request 200 rebuilds the URL from the
        // returned extras.
        if (requestCode == 200) {

            subCategory = data.getStringExtra("rewards_sub_cateogry");
            filterPosition = data.getIntExtra("filter_position",0);

            // The filter screen's "All" choice drops sub_category and keeps only the current
            // category.
            if (subCategory.equals("All")) {
                requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?category=" + categoryType;
                loadRewards();
            }
            else {
                requestUrl = AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/?category=" + categoryType + "&sub_category=" + subCategory;
                loadRewards();
            }


        }
    }


    public final void loadRewards() {
        // requestUrl is a full rewards URL; the raw-URL call NearByRewards uses answers its page as text.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(this).getNearByRewards(AppController.getInstance().getHeaders(), requestUrl, new MyCallback<>(this, this, true, getString(R.string.loading_data), RequestType.REWARDS));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }


    @Override
    public void onSuccess(Response data, RequestType apiCall) {

        switch (apiCall) {

            case POINTS_SUMMARY:

                // The body's string form is parsed as JSON; a missing "remaining_points" key is
                // caught below and leaves the points text unchanged.
                String pointsResponse = data.body().toString();

                try {
                    JSONObject pointsResultObject = new JSONObject(pointsResponse);
                    String pointsRemaining = pointsResultObject.getString("remaining_points");
                    // The text is the two string resources with the remaining points between them,
                    // joined by single spaces.
                    String pointsBuff = String.format("%s %s %s", getString(R.string.you_have_earned), pointsRemaining, getString(R.string.points_to_redeem));
                    pointsTextView.setText(pointsBuff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REWARDS:

                String rewardsResponse = data.body().toString();
                JSONArray jsonRewardsArray = null;
                try {
                    // A new list replaces the old one before parsing. If a JSONException
                    // interrupts the loop, rewardItems keeps only the items parsed so far and the
                    // previous adapter stays on screen.
                    rewardItems = new ArrayList<>();
                    JSONObject rewardsResult = new JSONObject(rewardsResponse);
                    jsonRewardsArray = rewardsResult.getJSONArray("results");
                    int rewardCount = jsonRewardsArray.length();


                    for (int i = 0; i < jsonRewardsArray.length(); i++) {
                        JSONObject rewardObject = jsonRewardsArray.getJSONObject(i);
                        String id = rewardObject.getString("pk");
                        String thumpnailUrl = rewardObject.getString("thumbnail_img_url");
                        String name = rewardObject.getString("name");
                        String description = rewardObject.getString("description");
                        points = rewardObject.getString("points");

                        // "redeemable" is required, and a missing value throws. "is_featured" is
                        // optional and defaults to false.
                        boolean redeemable = rewardObject.getBoolean("redeemable");
                        boolean isFeatured = false;
                        if(rewardObject.has("is_featured"))
                        {
                            isFeatured =  rewardObject.getBoolean("is_featured");
                        }

                        RewardItem2 rewardItem = new RewardItem2(id, thumpnailUrl, name, description, points, redeemable, isFeatured);

                        rewardItems.add(rewardItem);
                    }

                    // For discount rewards the header shows the number of returned items. For
                    // example, three entries in "results" put 3 between the two string resources.
                    if (rewardType.equals("discount")) {
                        String rewardsCount = String.format("%s %s %s", getString(R.string.you_have), String.valueOf(rewardCount), getString(R.string.rewards_to_redeem));
                        pointsTextView.setText(rewardsCount);
                    }
                        rewardsAdapter = new RewardsAdapter3(EligibleRewardzActivity.this, rewardItems, themeColor, 0, 0, false, rewardType, isSearched, category, categoryType, searchQuery, selectedItemJson, subCategory, filterPosition);
                    // Clearing the recycled view pool first keeps view holders from the previous
                    // adapter from being reused by the new one.
                    rewardsRecyclerView.getRecycledViewPool().clear();
                    rewardsRecyclerView.setAdapter(rewardsAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }
    }

    @Override
    public void onFailure(Call call, Throwable t, RequestType apiCall) {
        String message = t.getLocalizedMessage();

        // Any failed call, summary or rewards, shows the throwable's localized message in the same
        // timed error alert.
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), message);
    }
}
