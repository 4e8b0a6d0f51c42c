/*
 * Shows a month's calendar events: a horizontal strip of months built from WeekItem, a title and
 * range for the chosen month, and a list of fetched events or a no-data view. setupMonths builds
 * the strip and loads events for today's date, and picking a month goes through
 * monthChangeListener to loadEvents with that month's key. The server's reply comes back to
 * onSuccess or onFailure, and onSuccess refills the events list that eventsAdapter shows. A
 * "RefreshEvents" string posted on EventBus reruns setupMonths; the fragment registers on resume
 * and unregisters on destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;
import utils.SpanningLinearLayoutManager;

public class EventsFragment extends Fragment implements RestCallback {

    /**
     * Set in onAttach and used by every later step; the alert calls cast it to Activity, so the
     * host must be an Activity.
     */
    public Context context;
    public TextView currentMonthView, monthRangeView;
    public RecyclerView monthsRecycler;
    public RecyclerView eventsRecycler;

    public View noDataView;

    public EventListAdapter eventsAdapter;
    public ArrayList<CalendarEvent> events;
    /**
     * Formats today's date as the date query value that setupMonths sends.
     */
    public SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);

        currentMonthView = view.findViewById(R.id.tv_current_month);
        monthsRecycler = view.findViewById(R.id.rv_months);

        currentMonthView.setText(new WeekItem().getCurrentMonthTitle());

        monthRangeView = view.findViewById(R.id.tvMonthRange);
        eventsRecycler = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noDataLayout);
        TextView noDataTextView = noDataView.findViewById(R.id.tvNoData);
        noDataTextView.setText(context.getString(R.string.no_events_this_month));

        // Handed to eventsAdapter here; onSuccess clears and refills this same list rather than
        // replacing it, then notifies the adapter.
        events = new ArrayList<>();
        // setup recycler view
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        eventsRecycler.setLayoutManager(layoutManager);
        eventsAdapter = new EventListAdapter(context, events);
        eventsRecycler.setAdapter(eventsAdapter);

        // Runs after the views above are found, since setupMonths and loadEvents write to
        // monthsRecycler and monthRangeView.
        setupMonths();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAction(String event) {
        // Any other string posted on the bus is ignored; the match ignores case.
        if (event.equalsIgnoreCase("RefreshEvents")) {
            setupMonths();
        }
    }

    /**
     * Each call builds a new month adapter, so a refresh drops the previous adapter and its
     * selection, then loads events for today.
     */
    public final void setupMonths() {
        WeekItem weekItem = new WeekItem();
        final ArrayList<WeekItem> monthList = weekItem.getMonthList();

        SpanningLinearLayoutManager layoutManager = new SpanningLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        monthsRecycler.setLayoutManager(layoutManager);
        monthsRecycler.hasFixedSize();

        MonthListAdapter monthAdapter = new MonthListAdapter(context, monthList, monthChangeListener);
        monthsRecycler.setAdapter(monthAdapter);
        monthAdapter.selectedItemPosition = 2;
        monthAdapter.notifyDataSetChanged();

        loadEvents(outputFormat.format(new Date()));
    }


    /**
     * Receives the key of the month the user picks; the same key sets the month title and becomes
     * the date query value.
     */
    public YearSelectListener monthChangeListener = new YearSelectListener() {
        @Override
        public void onYearSelected(String key) {
            currentMonthView.setText(new WeekItem().getMonthTitle(key));
            loadEvents(key);
        }
    };

    public final void loadEvents(String date) {
        // The range text is set before the network check, so it changes even when no request is
        // sent.
        monthRangeView.setText(new WeekItem().getMonthRange(date));

        if (AppController.isNetworkAvailable()) {
            String strUrl = AppController.getInstance()
                    .getSelectedUrl() + "events/api/events/monthly/?date=" + date;
            // Passing this as the callback with type EVENTS routes the result back to onSuccess or
            // onFailure of this fragment.
            RestService.getInstance(context).getEvents(
                    AppController.getInstance().getHeaders(),
                    strUrl,
                    new MyCallback<>(context, this, true,
                            context.getString(R.string.loading_data),
                            ApiRequest.RequestType.EVENTS));
        } else {
            AppController.getInstance()
                    .showAlertMessageWithDuration((Activity) context, true,
                            context.getString(R.string.error),
                            context.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        ApiRequest.RequestType envelopeRequestType = null;
        // EVENTS is a static enum constant, so reading it through the null local does not
        // dereference it; only EVENTS responses are handled.
        if (requestType == envelopeRequestType.EVENTS) {
            String data = response.body().toString();
            try {
                // Cleared before parsing, so if a JSONException stops the loop partway, the list
                // holds only the events read before it, and the code below still updates the
                // views.
                events.clear();
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    int id = json.getInt("id");
                    String start = json.getString("start");
                    String end = json.getString("end");
                    String name = json.getString("name");
                    String description = json.getString("description");
                    String type = json.getString("type");
                    String thumbnail = json.getString("thumbnail");
                    String area = json.getString("address");
                    String pointsStr = json.getString("points");
                    int points = 0;
                    // org.json returns the text "null" for a JSON null, which maps to 0 points,
                    // while "15" becomes 15.
                    if (pointsStr != null && !pointsStr.equals("null")) {
                        points = Integer.parseInt(pointsStr);
                    }
                    JSONArray coordinates = json.getJSONArray("coordinates");
                    CalendarEvent.Coordinates coordinatesList = null;
                    if (coordinates.length() > 0) {
                        // Element 1 of the array is passed first and element 0 second; an empty
                        // array leaves the coordinates null.
                        coordinatesList = new CalendarEvent().new Coordinates(coordinates.getDouble(1), coordinates.getDouble(0));
                    }
                    String rsvpState = json.getString("rsvp_state");
                    String password = json.getString("password");
                    int capacity = json.getInt("capacity");
                    String rsvpDeadline = json.getString("rsvp_deadline");

                    CalendarEvent calendarEvent = new CalendarEvent(name, start,
                            end, description, type, thumbnail, area,
                            rsvpState, password, rsvpDeadline, id, points,
                            capacity, coordinatesList, json.toString());
                    events.add(calendarEvent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The adapter is notified only when there are events; with none, the list is hidden
            // and the no-data message is shown instead.
            if (events.size() > 0) {
                eventsRecycler.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                eventsAdapter.notifyDataSetChanged();
            } else {
                noDataView.setVisibility(View.VISIBLE);
                eventsRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable e, ApiRequest.RequestType requestType) {
        String message = e.getLocalizedMessage();
        // Shows the request error's localized message in the same alert that is used when there is
        // no network.
        AppController.getInstance()
                .showAlertMessageWithDuration((Activity) context, true,
                        context.getString(R.string.error),
                        message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an object registers twice, and onResume runs on each return to the
        // fragment, so this check keeps it to one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
