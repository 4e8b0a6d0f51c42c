/*
 * Shows a single-choice list of sub-categories read from a JSON extra, with an "All" entry first,
 * and returns the chosen slug and index to the calling screen. onCreate fills two parallel lists,
 * labels for display and slugs for the result, from the "sub_categories" array. It marks the
 * incoming position in the adapter and sends item taps, the back layout and the system back key to
 * finishWithSelection. That method always sets result code -1 with the current slug and index.
 */
package activity.rewardz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FilterAdapter;

import utils.BaseActivity;

public class RewardzFilterActivity extends BaseActivity {

    /**
     * Parallel to slugs: index i in both lists names the same entry, and index 0 is the "All"
     * entry added first in onCreate.
     */
    public ArrayList<String> labels = new ArrayList<>();
    public FilterAdapter adapter;
    public LinearLayout backButtonLayout;
    public ListView filterList;
    public String selectedItemJson;
    /**
     * Index into slugs and labels, where 0 means "All"; onCreate replaces it with the caller's
     * "filter_position" extra.
     */
    public int selectedPosition = 0;
    public ArrayList<String> slugs = new ArrayList<>();
    public String selectedSlug = "All";

    /**
     * position must be a valid index into slugs, because the slug is looked up by index before the
     * intent is filled.
     */
    public final void finishWithSelection(int position) {
        Intent intent = new Intent();
        selectedSlug = slugs.get(position);
        // The caller has to read the extra under this exact key spelling.
        intent.putExtra("rewards_sub_cateogry", selectedSlug);
        intent.putExtra("filter_position", position);
        // -1 is Activity.RESULT_OK, so leaving the screen by any route reports a selection rather
        // than a cancel.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sets the current position as the result, so backing out returns the same selection the
        // screen opened with or the user last tapped.
        finishWithSelection(selectedPosition);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.filter_activity);
        // Only one specific package name reads a different preferences file; every other build
        // reads "token".
        SharedPreferences sharedPreferences = getApplicationContext().getPackageName().equals("com.example.client.ae") ? getSharedPreferences("2131886199", 0) : getSharedPreferences("token", 0);
        sharedPreferences.edit();
        String string = sharedPreferences.getString("dynamic_color", "");
        // An empty or blank dynamic_color keeps the layout's own colors; any other value must be a
        // string Color.parseColor accepts, such as "#FF5722", or it throws
        // IllegalArgumentException.
        if (!string.trim().equals("")) {
            ((RelativeLayout) findViewById(R.id.titlebar)).setBackgroundColor(Color.parseColor(string));
            TextView textView = (TextView) findViewById(R.id.tv_title);
            textView.setBackgroundColor(Color.parseColor(string));
            textView.setAlpha(0.8f);
        }
        // Seeding from the caller lets a reopened filter highlight the choice made last time.
        selectedPosition = getIntent().getIntExtra("filter_position", 0);
        ListView listView = (ListView) findViewById(R.id.filter_list);
        this.filterList = listView;
        TextView textView2 = (TextView) findViewById(R.id.done);
        this.backButtonLayout = (LinearLayout) findViewById(R.id.back);
        this.selectedItemJson = getIntent().getStringExtra("jsonobject_for_selected_item");
        try {
            // "All" is added before parsing, so it sits at index 0 even if the JSON fails; with
            // two sub-categories, labels become ["All", a, b] and tapping index 2 returns the
            // second slug.
            this.slugs.add("All");
            this.labels.add("All");
            JSONArray jSONArray = new JSONObject(this.selectedItemJson).getJSONArray("sub_categories");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                this.labels.add(jSONObject.getString("name"));
                this.slugs.add(jSONObject.getString("slug"));
            }
            FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(), this.labels);
            this.adapter = filterAdapter;
            this.filterList.setAdapter(filterAdapter);
            FilterAdapter filterAdapter2 = this.adapter;
            // The highlight index is set after the adapter is attached, and notifyDataSetChanged
            // redraws the rows to show it.
            filterAdapter2.selectedPosition = this.selectedPosition;
            filterAdapter2.notifyDataSetChanged();
        } catch (JSONException e) {
            // A parse failure is only logged; entries read before the failure stay in the lists
            // and the rest are dropped.
            e.printStackTrace();
        }
        this.filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap moves the highlight, stores the index and closes at once, so one tap both
                // chooses and returns.
                RewardzFilterActivity.this.adapter.selectedPosition = position;
                RewardzFilterActivity.this.adapter.notifyDataSetChanged();
                RewardzFilterActivity.this.selectedPosition = position;
                RewardzFilterActivity.this.finishWithSelection(RewardzFilterActivity.this.selectedPosition);
            }
        });
        this.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardzFilterActivity.this.finishWithSelection(RewardzFilterActivity.this.selectedPosition);
            }
        });
    }
}
