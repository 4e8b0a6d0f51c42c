/*
 * Shows rewards near a location passed in the intent. onCreate tints the header from a stored
 * theme colour and builds a lat/lng rewards URL. If both the network and the coordinates checks
 * pass, it sends the request. onSuccess parses the "results" array into nearbyRewards and shows
 * either the list through RewardsAdapter3 or a no-data view. Failures show the throwable's message
 * in an alert.
 */
package activity.rewardz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import utils.AppController;
import utils.BaseActivity;

public class NearByRewards extends BaseActivity implements RestCallback {
    public double latitude, longitude;
    public ArrayList<RewardItem2> nearbyRewards;
    public RecyclerView rewardsRecyclerView;
    public String themeColor;
    public View noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_rewards);
        // The preferences file to read is chosen from the application's package name; both
        // branches read the same "dynamic_color" key below.
        SharedPreferences sharedPreferences;
        if (getApplicationContext().getPackageName().equals("com.example.partner.ae"))
            sharedPreferences = getSharedPreferences("2131886199", MODE_PRIVATE);
        else
            sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);

        sharedPreferences.edit();
        // An empty stored colour falls back to the header drawable; a non-blank one tints the
        // search bar at half opacity.
        themeColor = sharedPreferences.getString("dynamic_color", "");
        if (!themeColor.trim().equals("")) {
            LinearLayout topHeaderLay = (LinearLayout) findViewById(R.id.ll_search);
            topHeaderLay.setBackgroundColor(Color.parseColor(themeColor));
            topHeaderLay.setAlpha(0.5f);
        } else {
            LinearLayout topHeaderLay = (LinearLayout) findViewById(R.id.ll_search);
            topHeaderLay.setBackgroundResource(R.drawable.header);
        }

        LinearLayout backbtn = (LinearLayout) findViewById(R.id.menupanel);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        noDataLayout = (View) findViewById(R.id.noDataLayout);
        TextView noDataText = (TextView)noDataLayout.findViewById(R.id.tvNoData);
        // The no-data view is prepared up front, so onSuccess only has to toggle visibility
        // between it and the list.
        noDataText.setText(getString(R.string.no_rewards_available));

        rewardsRecyclerView = (RecyclerView) findViewById(R.id.rv_checkin_list);
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(R.string.nearby_rewards);

        latitude = getIntent().getDoubleExtra("latitude", -99999);
        longitude = getIntent().getDoubleExtra("longitude", -9999);

        if (latitude != -9999 && longitude != -9999) {
            if (AppController.isNetworkAvailable()) {
                String BASE_URL = AppController.getInstance().getSelectedUrl();
                // Doubles are concatenated in Java's default form, so latitude 12.5 and longitude
                // 77.25 give "rewards/api/rewards/?lat=12.5&lng=77.25".
                String url = BASE_URL + "rewards/api/rewards/?" + "lat=" + latitude + "&lng=" + longitude;
                // The response arrives in onSuccess tagged NEARBY_REWARDS, the only case that
                // method handles.
                RestService.getInstance(this).getNearByRewards(AppController.getInstance().getHeaders(), url, new MyCallback<>(this, this, true, getString(R.string.loading_data), RequestType.NEARBY_REWARDS));
            } else {
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));

            }
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.unable_to_get_your_location));
        }
    }

    @Override
    public void onSuccess(Response data, RequestType apiCall) {
        switch (apiCall) {

            case NEARBY_REWARDS:

                String rewardsResponse = data.body().toString();

                // The list is created before the response is parsed, so it is non-null in the
                // size check below even when parsing fails. In that case it holds only the items
                // parsed before the error.
                nearbyRewards = new ArrayList<>();
                try {
                    JSONObject rewardsResult = new JSONObject(rewardsResponse);

                    JSONArray jsonRewardsArray = rewardsResult.getJSONArray("results");

                    for (int i = 0; i < jsonRewardsArray.length(); i++) {
                        JSONObject rewardObject = jsonRewardsArray.getJSONObject(i);

                        // Unlike EligibleRewardzActivity, "pk" and "points" are read as ints and
                        // turned back into strings for RewardItem2, so a non-numeric value throws
                        // and ends parsing.
                        int rewardId = rewardObject.getInt("pk");
                        String name = rewardObject.getString("name");
                        String description = rewardObject.getString("description");
                        int points = rewardObject.getInt("points");
                        boolean redeemable = rewardObject.getBoolean("redeemable");
                        String thumpnailUrl = rewardObject.getString("thumbnail_img_url");
                        boolean isFeatured = false;
                        if(rewardObject.has("is_featured"))
                        {
                            isFeatured =  rewardObject.getBoolean("is_featured");
                        }

                        RewardItem2 rewardItem = new RewardItem2(String.valueOf(rewardId), thumpnailUrl, name, description,String.valueOf(points), redeemable, isFeatured);
                        nearbyRewards.add(rewardItem);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty "results" array and a parse failure before the first item both lead to
                // the no-data view.
                if (nearbyRewards.size() > 0) {
                    rewardsRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);

                    ArrayList<RewardItem2> nearbyRewardItem =  nearbyRewards;
                    // The layout manager and adapter are attached only when there are items, each
                    // time a response is handled.
                    LinearLayoutManager linearVertical = new LinearLayoutManager(this);
                    rewardsRecyclerView.setLayoutManager(linearVertical);
                    // The adapter receives the request coordinates, the true flag, the fixed type
                    // "discount" and empty category, query, JSON and sub-category values with
                    // position 0.
                    RewardsAdapter3 rewardsAdapter = new RewardsAdapter3(this, nearbyRewardItem, themeColor, latitude, longitude, true, "discount", false, "", "", "", "", "", 0);
                    rewardsRecyclerView.setAdapter(rewardsAdapter);
                }
                else {
                    rewardsRecyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);


                }
        }

    }
    @Override
    public void onFailure(Call call, Throwable t, RequestType apiCall) {
        String message = t.getLocalizedMessage();

        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), message);
    }
}
