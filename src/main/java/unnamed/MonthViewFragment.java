/*
 * Shows one month of point transactions in a RecyclerView, with arrows to move between months and
 * a button that opens a related drawer section. The arguments give the starting date, a background
 * color, a rewards-only flag and a category slug. onCreateView loads the starting date, and each
 * arrow click reloads with the first date of the new month. Requests go through RestService with
 * this fragment as the RestCallback. onSuccess parses the JSON array into RewardItems, totals the
 * points, and shows either the list or an empty message chosen by slug. The host must be an
 * Activity that implements NavigationDrawerCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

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

import utils.AppController;

public class MonthViewFragment extends Fragment implements RestCallback {

    public Context context;

    /**
     * The weeks of the month now shown, as returned by WeekItem.getMonths. Entry 0 supplies the
     * month name, the year and the date sent to the server.
     */
    public List<WeekItem> weekItems;

    /**
     * The date sent as the date query value. It starts from the arguments and then follows the
     * month arrows.
     */
    public String selectedDate;

    public TextView errorText;

    public TextView weekPointsText;

    public TextView defaultText;

    public RecyclerView recyclerView;

    public RelativeLayout gotoLayout;

    public String backgroundColor;

    /**
     * When true, only transactions whose reason name is Reward Redemption are listed, though every
     * transaction still counts toward the points total.
     */
    public boolean isCerraRewards;

    /**
     * The category slug, where empty means all categories. It must be non-null, because
     * loadTransactions trims it and the goto button compares it.
     */
    public String slug;

    public Button gotoButton;

    public TextView monthText;

    public WeekItem weekItem;

    /**
     * The offset passed to WeekItem.getMonths. It starts at 1, ll_pre_week raises it, ll_next_week
     * lowers it, and the handlers keep it at 1 or more.
     */
    public int monthOffset;

    /**
     * Opens a BarcodeDialog for a tapped reward and is handed to each RewardsAdapter4 this
     * fragment creates.
     */
    public RewardsAdapter4.BarcodeListener barcodeListener;

    public MonthViewFragment() {
        AppController.getInstance().getHeaders();
        this.monthOffset = 1;
        this.barcodeListener = new RewardsAdapter4.BarcodeListener() {
            @Override
            public void onBarcodeClick(String barcode, String serviceType, String cardNumber, String secureToken) {
                BarcodeDialog.newInstance(barcode, serviceType, cardNumber, secureToken).show(MonthViewFragment.this.getFragmentManager(), "barcode");
            }
        };
    }

    /**
     * Keeps the attach context for requests, alerts and string lookups. Later code casts it to
     * Activity and to NavigationDrawerCallbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // isCerraRewards defaults to false when its key is absent; the other three keys give null
        // when absent.
        if (getArguments() != null) {
            this.selectedDate = getArguments().getString("selected_date");
            this.backgroundColor = getArguments().getString("background_color");
            this.isCerraRewards = getArguments().getBoolean("is_cerra_rewards_app", false);
            this.slug = getArguments().getString("slug");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_monthview, viewGroup, false);
        this.weekItem = new WeekItem();
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_monthly);
        this.errorText = (TextView) inflate.findViewById(R.id.tv_error);
        this.weekPointsText = (TextView) inflate.findViewById(R.id.tv_week_points);
        // Hides the weekly points total when the app's package name contains the given substring.
        if (getActivity().getPackageName().contains("contoso")) {
            this.weekPointsText.setVisibility(8);
        }
        this.gotoLayout = (RelativeLayout) inflate.findViewById(R.id.relative_goto);
        this.defaultText = (TextView) inflate.findViewById(R.id.tv_default_text);
        this.monthText = (TextView) inflate.findViewById(R.id.tv_month);
        // The first month uses offset 1, which matches monthOffset's starting value. The header is
        // built from entry 0's month name and year.
        this.weekItems = this.weekItem.getMonths(1);
        TextView textView = this.monthText;
        textView.setText(String.format("%s , %s", this.weekItems.get(0).monthName, this.weekItems.get(0).year));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_pre_week);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_next_week);
        RecyclerView recyclerView = this.recyclerView;
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        // The first load uses the date from the arguments, not the date of weekItems entry 0.
        loadTransactions(this.selectedDate);
        // The cast throws ClassCastException unless the host context implements
        // NavigationDrawerCallbacks.
        NavigationDrawerFragment.NavigationDrawerCallbacks navigationDrawerCallbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) this.context;
        this.gotoButton = (Button) inflate.findViewById(R.id.btn_goto);
        this.gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slug is matched against string resources: healthy activities opens drawer
                // item 10, check-in events opens 3 and facility check-ins opens 6, each with 0 as
                // the second argument. Any other slug does nothing.
                if (MonthViewFragment.this.slug.equals(MonthViewFragment.this.context.getString(R.string.healthy_activities))) {
                    navigationDrawerCallbacks.onDrawerItemSelected(10, 0);
                } else if (MonthViewFragment.this.slug.equals(MonthViewFragment.this.context.getString(R.string.check_in_events))) {
                    navigationDrawerCallbacks.onDrawerItemSelected(3, 0);
                } else if (MonthViewFragment.this.slug.equals(MonthViewFragment.this.context.getString(R.string.check_in_events_facilities))) {
                    navigationDrawerCallbacks.onDrawerItemSelected(6, 0);
                }
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving to an earlier month raises the offset by one, for example from 1 to 2.
                // The check resets it to 1 should the result ever be 0.
                MonthViewFragment.this.monthOffset = MonthViewFragment.this.monthOffset + 1;
                if (MonthViewFragment.this.monthOffset == 0) {
                    MonthViewFragment.this.monthOffset = 1;
                }
                MonthViewFragment.this.weekItems = MonthViewFragment.this.weekItem.getMonths(MonthViewFragment.this.monthOffset);
                TextView c = MonthViewFragment.this.monthText;
                c.setText(String.format("%s , %s", MonthViewFragment.this.weekItems.get(0).monthName, MonthViewFragment.this.weekItems.get(0).year));
                // The first date of the new month's weeks replaces the date from the arguments and
                // is sent to the server.
                MonthViewFragment.this.selectedDate = MonthViewFragment.this.weekItems.get(0).date;
                MonthViewFragment.this.loadTransactions(MonthViewFragment.this.selectedDate);
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving to a later month lowers the offset by one. From 2 it becomes 1 and that
                // month loads. From 1 it reaches 0, nothing loads and the offset goes back to 1,
                // so offset 1 is the latest month reachable.
                MonthViewFragment.this.monthOffset = MonthViewFragment.this.monthOffset - 1;
                if (MonthViewFragment.this.monthOffset > 0) {
                    MonthViewFragment.this.weekItems = MonthViewFragment.this.weekItem.getMonths(MonthViewFragment.this.monthOffset);
                    TextView c = MonthViewFragment.this.monthText;
                    c.setText(String.format("%s , %s", MonthViewFragment.this.weekItems.get(0).monthName, MonthViewFragment.this.weekItems.get(0).year));
                    MonthViewFragment.this.selectedDate = MonthViewFragment.this.weekItems.get(0).date;
                    MonthViewFragment.this.loadTransactions(MonthViewFragment.this.selectedDate);
                    return;
                }
                MonthViewFragment.this.monthOffset = 1;
            }
        });
        return inflate;
    }

    /**
     * When offline, shows an alert and sends nothing. Otherwise builds the monthly-transactions
     * path. A slug that is empty after trimming sends only the date, as ?date=P. Any other slug
     * goes first, as ?category=S&date=P.
     */
    public final void loadTransactions(String period) {
        if (AppController.isNetworkAvailable()) {
            String str;
            if (this.slug.trim().equals("")) {
                str = StringUtils2.concat("finance/api/transactions/monthly/?date=", period);
            } else {
                str = StringUtils2.newBuilder("finance/api/transactions/monthly/?category=").append(this.slug).append("&date=").append(period).toString();
            }
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            // The HISTORY tag sends the response to the history branch of onSuccess or onFailure.
            RestService.getInstance(this.context).getHistoryDetails(headers, str, new MyCallback<>(this.context, this, true, this.context.getString(R.string.loading_data), ApiRequest.RequestType.HISTORY));
            return;
        }
        AppController.getInstance().showAlertMessageWithDuration((Activity) this.context, true, this.context.getString(R.string.error), this.context.getString(R.string.no_internet_connection));
    }

    /**
     * Only HISTORY failures are reported, as an error alert with the throwable's localized
     * message; failures of other request types are ignored.
     */
    @Override
    public void onFailure(Call call, Throwable th, ApiRequest.RequestType requestType) {
        if (requestType == ApiRequest.RequestType.HISTORY) {
            AppController instance = AppController.getInstance();
            Context context = this.context;
            instance.showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), th.getLocalizedMessage());
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        if (requestType == ApiRequest.RequestType.HISTORY) {
            // The body's toString must be JSON array text. A null body would throw here, before
            // the JSONException handler is reached.
            String obj = response.body().toString();
            // Hidden first, so it only comes back for an empty result with a category slug.
            this.gotoLayout.setVisibility(8);
            try {
                ArrayList<RewardItem> arrayList = new ArrayList<>();
                JSONArray jSONArray = new JSONArray(obj);
                int i = 0;
                // str is the empty-string value used in comparisons, and in the loop it also holds
                // each item's detail text; it is reset to empty after every item.
                String str = "";
                // For an empty array, shows the error text, hides the list and sets the points
                // total to zero.
                if (jSONArray.length() < 1) {
                    this.errorText.setVisibility(0);
                    this.recyclerView.setVisibility(8);
                    this.weekPointsText.setText(StringUtils.formatPoints(0) + " " + this.context.getString(R.string.pts));
                    // With a category slug, the hint text is made bold and set by slug. Healthy
                    // activities gets a connect button, and only this match ignores case.
                    // Corporate program and employee rewards hide the button. The two check-in
                    // slugs get an event check-in button with the view-all background. Any other
                    // slug hides the button and leaves the default text unchanged.
                    if (!this.slug.trim().equals(str)) {
                        this.gotoLayout.setVisibility(0);
                        this.defaultText.setTypeface(null, 1);
                        String str2 = this.slug;
                        if (str2.equalsIgnoreCase(this.context.getString(R.string.healthy_activities))) {
                            this.defaultText.setText(R.string.no_data_in_health_activity);
                            this.gotoButton.setText(R.string.connect);
                        } else if (str2.equals(this.context.getString(R.string.corporate_program))) {
                            this.defaultText.setText(R.string.no_data_in_program);
                            this.gotoButton.setVisibility(8);
                        } else if (str2.equals(this.context.getString(R.string.check_in_events))) {
                            this.defaultText.setText(R.string.havent_checked_any_event);
                            this.gotoButton.setText(getString(R.string.event_check_in));
                            this.gotoButton.setBackgroundResource(R.drawable.viewall);
                        } else if (str2.equals(this.context.getString(R.string.check_in_events_facilities))) {
                            this.defaultText.setText(R.string.havent_checked_any_facility_event);
                            this.gotoButton.setText(R.string.event_check_in);
                            this.gotoButton.setBackgroundResource(R.drawable.viewall);
                        } else if (str2.equals(this.context.getString(R.string.employee_rewards))) {
                            this.gotoButton.setVisibility(8);
                        } else {
                            this.gotoButton.setVisibility(8);
                        }
                    }
                } else {
                    this.errorText.setVisibility(8);
                    this.recyclerView.setVisibility(0);
                    int i2 = 0;
                    // Each object must have barcode, reason.name, reason.category_name, points,
                    // created, icon and context. A missing one throws JSONException, which ends
                    // parsing with the stack trace printed and leaves the points text and the
                    // adapter from the previous load in place.
                    while (i < jSONArray.length()) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("barcode");
                        JSONObject jSONObject2 = jSONObject.getJSONObject("reason");
                        String string2 = jSONObject2.getString("name");
                        String string3 = jSONObject2.getString("category_name");
                        String string4 = jSONObject.getString("points");
                        // points must be an integer string, so items with 10 and -5 give a total
                        // of 5. A non-numeric value throws NumberFormatException, which the
                        // JSONException handler does not catch.
                        i2 += Integer.parseInt(string4);
                        String string5 = jSONObject.getString("created");
                        String string6 = jSONObject.getString("icon");
                        JSONObject jSONObject3 = jSONObject.getJSONObject("context");
                        // These optional context fields default to the empty str.
                        String string7 = jSONObject3.has("redemption_type") ? jSONObject3.getString("redemption_type") : str;
                        String string8 = jSONObject3.has("redemption_code") ? jSONObject3.getString("redemption_code") : str;
                        // The card number is read only for this one redemption type, compared
                        // without regard to case, and only when cardnumber is present.
                        String string9 = (!string7.equalsIgnoreCase("qwikcilver") || !jSONObject3.has("cardnumber")) ? str : jSONObject3.getString("cardnumber");
                        // The detail text comes from the first key present, checked in this order:
                        // facility_location_name, value, event_type, reward_name. event_type also
                        // lets event_name replace the reason name. If none of the keys is present,
                        // the text stays empty.
                        if (jSONObject3.has("facility_location_name")) {
                            str = jSONObject3.getString("facility_location_name");
                        } else if (jSONObject3.has("value")) {
                            str = jSONObject3.getString("value");
                        } else if (jSONObject3.has("event_type")) {
                            if (jSONObject3.has("event_name")) {
                                string2 = jSONObject3.getString("event_name");
                            }
                            str = jSONObject3.getString("event_type");
                        } else {
                            if (jSONObject3.has("reward_name")) {
                                str = jSONObject3.getString("reward_name");
                            }
                        }
                        // optString returns an empty string rather than throwing when reward_name
                        // or reward_image_url is absent.
                        String optString = jSONObject3.optString("reward_name");
                        String optString2 = jSONObject.optString("reward_image_url");
                        // In the rewards-only view, only items whose reason name is Reward
                        // Redemption, in any case, are listed, yet every item's points were
                        // already added to the total.
                        if (this.isCerraRewards) {
                            if (string2.equalsIgnoreCase("Reward Redemption")) {
                                arrayList.add(new RewardItem(string2, string3, string4, string5, string6, str, string8, string, string9, string7, optString, optString2));
                            }
                        } else {
                            arrayList.add(new RewardItem(string2, string3, string4, string5, string6, str, string8, string, string9, string7, optString, optString2));
                        }
                        i++;
                        // The reset keeps one item's detail text from carrying into the next item.
                        str = "";
                    }
                    TextView c = this.weekPointsText;
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringUtils.formatPoints(i2));
                    sb.append(" ");
                    sb.append(this.context.getString(R.string.pts));
                    c.setText(sb.toString());
                    // If every item was filtered out, the list stays hidden and the error text
                    // shows, while the total still counts all items.
                    if (arrayList.size() > 0) {
                        this.errorText.setVisibility(8);
                        this.recyclerView.setVisibility(0);
                        // A new adapter is built for every successful load, replacing the previous
                        // one.
                        this.recyclerView.setAdapter(new RewardsAdapter4(this.context, arrayList, this.barcodeListener, this.backgroundColor, this.isCerraRewards));
                    } else {
                        this.errorText.setVisibility(0);
                        this.recyclerView.setVisibility(8);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
