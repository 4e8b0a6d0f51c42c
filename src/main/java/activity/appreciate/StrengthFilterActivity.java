/*
 * Lets the user pick one strength from a list loaded from the server and returns it to the caller.
 * onCreate reads the current strength and user from the intent and requests the strengths, and
 * onSuccess fills the list the adapter holds. Both a strength tap and the back row go through
 * setResultAndFinish, which returns RESULT_OK with strength_pk, strength_name and the unchanged
 * user_pk, so leaving by the back row hands back the values passed in.
 */
package activity.appreciate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.StrengthFilterAdapter2;
import unnamed.ApiRequest;

import utils.AppController;
import utils.BaseActivity;

public class StrengthFilterActivity extends BaseActivity implements RestCallback, StrengthFilterAdapter2.OnStrengthClickListener {
    /**
     * The same list object the adapter holds; it is refilled in place.
     */
    public List<Strength> strengths = new ArrayList<>();
    public StrengthFilterAdapter2 strengthAdapter;
    /**
     * These start as the values passed in, so a result without a tap echoes them; each is -1 when
     * its extra is missing.
     */
    public int selectedStrengthPk, userPk;
    public String selectedStrengthName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strength_filter);
        RecyclerView strengthRecycler = findViewById(R.id.rv_strength);
        strengthRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        strengthRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        strengthAdapter = new StrengthFilterAdapter2(this, strengths);
        strengthRecycler.setAdapter(strengthAdapter);
        LinearLayout back = findViewById(R.id.linear_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish();
            }
        });
        if (getIntent() != null) {
            selectedStrengthPk = getIntent().getIntExtra("strength_pk", -1);
            selectedStrengthName = getIntent().getStringExtra("strength_name");
            userPk = getIntent().getIntExtra("user_pk", -1);
        }

        // Without network only an alert shows and the list stays empty.
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> token = AppController.getInstance().getHeaders();
            RestService.getInstance(this).getAppreciateStrengths(token, new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.APPRECIATE_STRENGTHS));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccess(final Response response, final ApiRequest.RequestType requestType) {
        // The strengths request is the only one this screen makes, so the type is not checked.
        final String responseString = response.body().toString();
        try {
            // Clearing first keeps a repeated reply from doubling the list; a JSON error stops the
            // loop and keeps the strengths parsed so far.
            strengths.clear();
            final JSONObject jsonObject = new JSONObject(responseString);
            final JSONArray strengthsArray = jsonObject.getJSONArray("strengths");
            for (int i = 0; i < strengthsArray.length(); i++) {
                final JSONObject strengthObject = strengthsArray.getJSONObject(i);
                final int strength_pk = strengthObject.getInt("id");
                final String strength_name = strengthObject.getString("name");
                strengths.add(new Strength(strength_pk, strength_name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (strengths.size() > 0)
            strengthAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load shows nothing; the list stays empty and the back row still returns the values
     * passed in.
     */
    @Override
    public void onFailure(final Call call, final Throwable t, final ApiRequest.RequestType requestType) {

    }

    public class Strength {
        public int id;
        public String name;

        public Strength(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    @Override
    public void onStrengthClick(int strengthPk, String strengthName) {
        selectedStrengthPk = strengthPk;
        selectedStrengthName = strengthName;
        setResultAndFinish();
    }

    /**
     * userPk goes back unchanged so the caller reloads for the same user.
     */
    public final void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("strength_pk", selectedStrengthPk);
        intent.putExtra("strength_name", selectedStrengthName);
        intent.putExtra("user_pk", userPk);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
