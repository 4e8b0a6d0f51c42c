/*
 * Shows a searchable list of strings in an AlertDialog and reports the chosen string with its
 * index in the full list. The caller constructs it, sets listener and optionally searchEnabled or
 * cancelable, then calls showDialog. showDialog inflates the layout, wires up the adapter, search
 * box, item clicks and close label, and stores the dialog so dismissDialog can close it. Typing in
 * the search box filters the adapter, so a clicked position no longer matches an index in items.
 */
package unnamed;

import android.app.Activity;
import com.root.cerra_rewards.R;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListPickerDialog {
    public ItemSelectedListener listener;
    /**
     * Holds the index in items of the last picked string; it keeps its previous value when the
     * clicked text matches no item.
     */
    public int selectedIndex;
    public ArrayList<String> items;
    public AlertDialog dialog;
    public Activity activity;
    public String title;
    public int animationStyle;
    public String closeText = "Close";
    /**
     * This one flag controls both cancelling with the back button and cancelling by touching
     * outside the dialog.
     */
    public boolean cancelable = false;
    public boolean searchEnabled = false;

    public ListPickerDialog(Activity context, ArrayList<String> items, String dTitle, int aniStyle, String close) {
        this.items = items;
        activity = context;
        title = dTitle;
        animationStyle = aniStyle;
        closeText = close;
    }

    /**
     * Hides the soft keyboard first and ignores any failure there, such as having no focused view,
     * so the dialog still closes.
     */
    public void dismissDialog() {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        if (dialog != null)
            dialog.dismiss();
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View convertView = layoutInflater.inflate(R.layout.dialog_layout, null);
        TextView closeTV = (TextView) convertView.findViewById(ViewIds.close);
        TextView titleTV = (TextView) convertView.findViewById(ViewIds.spinerTitle);
        closeTV.setText(closeText);
        titleTV.setText(title);
        ListView listView = (ListView) convertView.findViewById(ViewIds.list);
        final EditText searchBox = (EditText) convertView.findViewById(ViewIds.searchBox);
        // When search is on, the box takes focus and the keyboard is requested 200 ms later rather
        // than at once.
        if (searchEnabled) {
            searchBox.requestFocus();
            searchBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager keyboard = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.showSoftInput(searchBox, 0);
                }
            }, 200);

        }
        // The adapter holds the full items list; its filter narrows only what the ListView shows.
        final ArrayAdapter adapter = new ArrayAdapter<String>(activity, R.layout.items_view, items);
        listView.setAdapter(adapter);
        builder.setView(convertView);
        dialog = builder.create();
        // The animation is set after create() because getWindow is called on the built dialog.
        dialog.getWindow().getAttributes().windowAnimations = animationStyle;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The position refers to the filtered view, so the index is recovered by comparing
                // the row's text with every item, ignoring case. With duplicates, the last match
                // wins: for items "A", "b", "a", tapping "a" gives 2.
                TextView itemTV = (TextView) v.findViewById(ViewIds.text1);
                for (int i = 0; i < items.size(); i++) {
                    if (itemTV.getText().toString().equalsIgnoreCase(items.get(i).toString())) {
                        selectedIndex = i;
                    }
                }
                // listener must be set before the user taps a row.
                listener.onItemSelected(itemTV.getText().toString(), selectedIndex);
                dismissDialog();
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit filters again, starting from the full list.
                adapter.getFilter().filter(searchBox.getText().toString());
            }
        });
        closeTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing goes through dismissDialog so the keyboard is hidden as well.
                dismissDialog();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

}
