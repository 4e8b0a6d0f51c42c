/*
 * Lists the address strings passed in the "address_array" extra and returns the tapped row's index
 * to the caller. A tap finishes with RESULT_OK and "position" set to that index. The back arrow
 * finishes with RESULT_CANCELED. When a "dynamic_color" value is stored in the preferences, the
 * title bar is tinted with it.
 */
package activity.event;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import unnamed.AddressListAdapter;

import utils.BaseActivity;

public class MultipleAddressActivity extends BaseActivity {

    public LinearLayout backArrow;

    public ArrayList<String> selectedAddresses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_location);
        SharedPreferences sharedPreferences;
        // Which preference file is read depends on the app's package name.
        if (getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            sharedPreferences = getSharedPreferences("2131886199", MODE_PRIVATE);
        } else {
            sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String dynamicColor = sharedPreferences.getString("dynamic_color", "");
        // Only a non-blank stored value is applied. It is parsed by Color.parseColor, for example
        // "#FF0000"; otherwise the layout's own colour stays.
        if (!dynamicColor.trim().equals("")) {
            RelativeLayout titleBar = findViewById(R.id.titlebar);
            titleBar.setBackgroundColor(Color.parseColor(dynamicColor));
        }

        ListView listView = findViewById(R.id.listformultiple_address);

        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent();
                // Going back returns RESULT_CANCELED, so the caller does not treat it as a choice.
                intent.putExtra("position", 0);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        selectedAddresses = getIntent().getStringArrayListExtra("address_array");
        if (getApplicationContext() != null)
            listView.setAdapter(new AddressListAdapter(getApplicationContext(), selectedAddresses));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position is the row index, which matches the index in the "address_array" list
                // that the adapter was given.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
