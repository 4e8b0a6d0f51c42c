/*
 * Shows one week of point transactions for a category slug, fetched from a weekly transactions
 * endpoint and listed in a RecyclerView. onCreate reads the date, slug, colour and app flag from
 * the arguments. onCreateView binds the views and sends the first request through loadWeek. The
 * previous and next week controls move weekOffset, recompute the week with the shared WeekItem and
 * request again. Each request reports back to this fragment's onSuccess or onFailure, which either
 * fills the list with RewardItem rows and a points total or shows an empty state with a
 * slug-specific prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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

public class DailyHistoryFragment extends Fragment implements RestCallback {

    public RecyclerView recyclerView;
    public List<WeekItem> weeks;
    public Button gotoButton;
    public TextView errorText;
    public Context context;
    public String selectedDate, slug, backgroundColor;
    public RelativeLayout gotoLayout;
    /**
     * Offset handed to WeekItem.getWeekDays; the week controls keep it at -1 or below, and -1 is
     * the week used when the view is first built.
     */
    public int weekOffset = -1;
    public TextView weekPointsText, monthText, defaultText;
    public boolean isCerraRewardsApp;
    public WeekItem weekCalculator;

    /**
     * Passed to each RewardsAdapter4 built in onSuccess, so tapping a row's barcode opens a
     * BarcodeDialog in this fragment's child fragment manager under the tag "barcode".
     */
    public RewardsAdapter4.BarcodeListener barcodeDialogListener = new RewardsAdapter4.BarcodeListener() {
        @Override
        public void onBarcodeClick(String barcode, String voucherNumber,
                                   String termsAndCondition, String voucherImage) {

            BarcodeDialog.newInstance(barcode, voucherNumber, termsAndCondition, voucherImage)
                    .show(getChildFragmentManager(), "barcode");
        }
    };

    /**
     * The headers are read once, when the fragment object is constructed, and reused for every
     * request that loadWeek sends.
     */
    public HashMap<String, String> authParams = AppController.getInstance().getHeaders();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null or false; loadWeek and onSuccess call
        // slug.trim(), so callers must supply the slug.
        if (getArguments() != null) {
            selectedDate = getArguments().getString("selected_date");
            backgroundColor = getArguments().getString("background_color");
            isCerraRewardsApp = getArguments().getBoolean("is_cerra_rewards_app", false);
            slug = getArguments().getString("slug");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_weekview, container, false);

        weekCalculator = new WeekItem();
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_weekly);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        weekPointsText = (TextView) view.findViewById(R.id.tv_week_points);
        // Some builds don't show the week points
        if (getActivity().getPackageName().contains("ntuc")) {
            weekPointsText.setVisibility(View.GONE);
        }
        gotoLayout = (RelativeLayout) view.findViewById(R.id.relative_goto);
        defaultText = (TextView) view.findViewById(R.id.tv_default_text);
        LinearLayout preWeekLayout, nextWeekLayout;

        monthText = (TextView) view.findViewById(R.id.tv_month);

        // Only the month label comes from this week list; the first request below uses the
        // selected_date argument, not weeks.get(0).date.
        weeks = weekCalculator.getWeekDays(-1, false);
        monthText.setText(weeks.get(0).monthLabel);

        preWeekLayout = (LinearLayout) view.findViewById(R.id.ll_pre_week);
        nextWeekLayout = (LinearLayout) view.findViewById(R.id.ll_next_week);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        loadWeek(selectedDate);

        // The hosting activity must implement NavigationDrawerCallbacks, otherwise this cast
        // throws ClassCastException while the view is created.
        final NavigationDrawerFragment.NavigationDrawerCallbacks callbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) context;

        gotoButton = (Button) view.findViewById(R.id.btn_goto);
        // Maps the slug to a drawer item: healthy activities opens item 10, event check-in opens
        // item 3 and facility check-in opens item 6; with any other slug the button does nothing.
        gotoButton.setOnClickListener(v -> {
            if (slug.equals(context.getString(R.string.healthy_activities)))
                callbacks.onDrawerItemSelected(10, 0);
            else if (slug.equals(context.getString(R.string.check_in_events)))
                callbacks.onDrawerItemSelected(3, 0);
            else if (slug.equals(context.getString(R.string.check_in_events_facilities)))
                callbacks.onDrawerItemSelected(6, 0);
        });

        preWeekLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping back from -1 gives -2, then -3, and so on; each request uses the first
                // day of the recomputed week as its date.
                weekOffset--;
                if (weekOffset == 0)
                    weekOffset = -1;

                weeks = weekCalculator.getWeekDays(weekOffset, false);
                monthText.setText(weeks.get(0).monthLabel);

                selectedDate = weeks.get(0).date;

                loadWeek(selectedDate);
            }
        });

        nextWeekLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Forward moves only while the offset stays negative: from -3 it goes to -2 and
                // reloads, but from -1 it reaches 0, is reset to -1 and nothing is requested, so
                // the view never passes the -1 week.
                weekOffset++;
                if (weekOffset < 0) {
                    weeks = weekCalculator.getWeekDays(weekOffset, false);
                    monthText.setText(weeks.get(0).monthLabel);
                    selectedDate = weeks.get(0).date;
                    loadWeek(selectedDate);
                } else
                    weekOffset = -1;
            }
        });
        return view;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // A failed request is shown as an alert with the throwable's message, with context cast to
        // Activity; the list keeps its previous contents.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),
                t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        // Only the HISTORY request type is handled; any other type is ignored.
        switch (requestType) {
            case HISTORY:
                // The body's string form is parsed as a JSON array of transactions; the go-to
                // prompt is hidden first and shown again only for an empty week.
                String result = response.body().toString();
                gotoLayout.setVisibility(View.GONE);

                try {
                    ArrayList<RewardItem> rewardItems = new ArrayList<>();
                    JSONArray payloadArray = new JSONArray(result);
                    // Empty week: the list is hidden, the total reads as zero points, and a
                    // slug-specific message and button appear only when the slug is non-blank.
                    if (payloadArray.length() < 1) {
                        errorText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        weekPointsText.setText(StringUtils.formatPoints(0) + " " + context.getString(R.string.pts));
                        if (!slug.trim().equals("")) {
                            gotoLayout.setVisibility(View.VISIBLE);

                            defaultText.setTypeface(null, Typeface.BOLD);

                            // Only the healthy-activities check ignores case; the other slugs must
                            // match their string resources exactly. Corporate program, employee
                            // rewards and unknown slugs hide the button.
                            if (slug.equalsIgnoreCase(context.getString(R.string.healthy_activities))) {
                                defaultText.setText(R.string.no_data_in_health_activity);
                                gotoButton.setText(R.string.connect);
                            } else if (slug.equals(context.getString(R.string.corporate_program))) {
                                defaultText.setText(R.string.no_data_in_program);
                                gotoButton.setVisibility(View.GONE);
                            } else if (slug.equals(context.getString(R.string.check_in_events))) {
                                defaultText.setText(R.string.havent_checked_any_event);
                                gotoButton.setText(getString(R.string.event_check_in));
                                gotoButton.setBackgroundResource(R.drawable.viewall);
                            } else if (slug.equals(context.getString(R.string.check_in_events_facilities))) {
                                defaultText.setText(R.string.havent_checked_any_facility_event);
                                gotoButton.setText(R.string.event_check_in);
                                gotoButton.setBackgroundResource(R.drawable.viewall);
                            } else if (slug.equals(context.getString(R.string.employee_rewards))) {
                                gotoButton.setVisibility(View.GONE);
                            } else {
                                gotoButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        errorText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The total adds every entry's points, including entries the Cerra filter
                        // below leaves out of the list; for example, entries of 50 and 20 points
                        // where only the 20 is a redemption still show 70 pts.
                        int points = 0;
                        for (int i = 0; i < payloadArray.length(); i++) {
                            JSONObject historyObject = payloadArray.getJSONObject(i);
                            // getString and getJSONObject throw JSONException when a required key
                            // (barcode, reason, points, created, icon, context) is missing, which
                            // abandons the whole array at the catch below.
                            String barcode = historyObject.getString("barcode");
                            JSONObject activity = historyObject.getJSONObject("reason");
                            String activityName = activity.getString("name");
                            String category = activity.getString("category_name");
                            String getPoints = historyObject.getString("points");
                            points += Integer.parseInt(getPoints);
                            String getDate = historyObject.getString("created");
                            String activityImgUrl = historyObject.getString("icon");
                            JSONObject contextObject = historyObject.getJSONObject("context");

                            String redemptionType = "";
                            if (contextObject.has("redemption_type"))
                                redemptionType = contextObject.getString("redemption_type");

                            String terms = "";
                            if (contextObject.has("redemption_code")) {
                                terms = contextObject.getString("redemption_code");
                            }

                            String cardNo = "";
                            // The card number is read only for redemptions whose type is
                            // qwikcilver, compared without case.
                            if (redemptionType.equalsIgnoreCase("qwikcilver") && contextObject.has("cardnumber")) {
                                cardNo = contextObject.getString("cardnumber");
                            }

                            // The secondary label is chosen by precedence: facility_location_name,
                            // then value, then event_type, then reward_name. With event_type, the
                            // row title also becomes event_name when present. The label stays
                            // empty when none of these keys exists.
                            String oprID = "";
                            if (contextObject.has("facility_location_name")) {
                                oprID = contextObject.getString("facility_location_name");
                            } else if (contextObject.has("value")) {
                                oprID = contextObject.getString("value");
                            } else if (contextObject.has("event_type")) {
                                if (contextObject.has("event_name")) {
                                    activityName = contextObject.getString("event_name");
                                }
                                oprID = contextObject.getString("event_type");
                            } else if (contextObject.has("reward_name")) {
                                oprID = contextObject.getString("reward_name");
                            }

                            // optString yields an empty string when the key is absent, so these
                            // two fields never abort parsing.
                            String rewardName = contextObject.optString("reward_name");
                            String rewardImageUrl = historyObject.optString("reward_image_url");

                            // In the Cerra rewards app only rows titled "Reward Redemption" (any
                            // case) are listed; the title may already have been replaced by
                            // event_name above.
                            if (isCerraRewardsApp) {
                                if (activityName.equalsIgnoreCase("Reward Redemption"))
                                    rewardItems.add(new RewardItem(activityName, category, getPoints,
                                            getDate, activityImgUrl, oprID, terms, barcode, cardNo,
                                            redemptionType, rewardName, rewardImageUrl));
                            } else
                                rewardItems.add(new RewardItem(activityName, category, getPoints,
                                        getDate, activityImgUrl, oprID, terms, barcode, cardNo,
                                        redemptionType, rewardName, rewardImageUrl));
                        }

                        String weekPoints = String.format("%s %s",
                                StringUtils.formatPoints(points), context.getString(R.string.pts));

                        weekPointsText.setText(weekPoints);
                        // Every entry can be filtered out, in which case the empty-state text
                        // shows even though the week total above is already set.
                        if (rewardItems.size() > 0) {
                            errorText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            RewardsAdapter4 adapter = new RewardsAdapter4(context, rewardItems, barcodeDialogListener, backgroundColor, isCerraRewardsApp);
                            recyclerView.setAdapter(adapter);
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    // On malformed JSON the stack trace is logged, and the views keep the state
                    // set before the failure, with the go-to prompt hidden.
                    e.printStackTrace();
                }
        }
    }

    /**
     * Builds the weekly transactions URL for currentDate and sends it with the stored headers; the
     * response arrives in onSuccess or onFailure tagged HISTORY.
     */
    public final void loadWeek(String currentDate) {
        String url = "";
        // Without a network the request is skipped and a no-connection alert is shown instead.
        if (AppController.isNetworkAvailable()) {
            if (slug.trim().equals("")) {
                url = StringUtils2.concat("finance/api/transactions/weekly/?date=", currentDate);
            } else {
                // A non-blank slug adds the category filter; for example, slug "x" and date d give
                // "finance/api/transactions/weekly/?category=x&date=d".
                url = StringUtils2.newBuilder("finance/api/transactions/weekly/?category=").append(slug).append("&date=").append(currentDate).toString();
            }

            RestService.getInstance(context).getHistoryDetails(authParams, url, new MyCallback<>(context,
                    this, true, context.getString(R.string.loading_data),
                    ApiRequest.RequestType.HISTORY));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),
                    context.getString(R.string.no_internet_connection));
        }
    }
}
