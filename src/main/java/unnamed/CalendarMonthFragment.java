/*
 * Shows one month of a calendar together with a list of that month's entries, fetched from the
 * server for one of three feeds chosen by the "ID" argument. On view creation and on each month
 * page change, loadMonth binds a fresh adapter over the shared events list and sends a request for
 * that month. The REST reply then arrives in onSuccess, which refills events and highlightedDays,
 * dots the matching days on the calendar, and switches between the list and the error layout.
 * onAttach must run before onCreateView, because the stored context and theme colors are used
 * there and in every callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class CalendarMonthFragment extends Fragment implements OnMonthChangedListener, RestCallback {

    /**
     * Selects the feed: 0 events, 1 greetings, 2 announcements; with any other value loadMonth
     * sets no adapter and sends no request. Set from the "ID" argument and defaults to 0.
     */
    public int category;

    /**
     * Host context stored in onAttach; loadMonth and onFailure cast it to Activity to show alerts,
     * so the host must be an Activity.
     */
    public Context context;

    public MaterialCalendarView calendarView;

    public RecyclerView recyclerView;
    public LinearLayout errorLayout;

    /**
     * Single list shared by whichever adapter loadMonth created last; onSuccess clears and refills
     * it in place, so that adapter only needs notifyDataSetChanged to show the new month.
     */
    public ArrayList<CalendarEvent> events = new ArrayList<>();

    public EventListAdapter eventsAdapter;
    public GreetingsAdapter greetingsAdapter;
    public AnnouncementsAdapter announcementsAdapter;

    /**
     * Day-only pattern used both for the month request parameter and for parsing greeting dates;
     * event and announcement start times go through parseDate instead.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public SharedDatabase themeColors;

    /**
     * Days that get a dot for the month last loaded, rebuilt in each onSuccess alongside events.
     */
    public ArrayList<CalendarDay> highlightedDays;

    public CalendarMonthFragment() {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        highlightedDays = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Created here so the theme color is available before any response draws the day dots.
        themeColors = new SharedDatabase(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getInt("ID", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_month, container, false);
        calendarView = view.findViewById(R.id.calendar_view);
        errorLayout = view.findViewById(R.id.llError);
        recyclerView = view.findViewById(R.id.recyclerView);

        calendarView.setOnMonthChangedListener(this);
        // Days cannot be selected; the calendar only marks which days have entries.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);

        ((LinearLayout) view.findViewById(R.id.llBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack only while the fragment tagged calendar_month is visible, so
                // a click cannot pop some other screen.
                Fragment currentF = getActivity().getSupportFragmentManager().findFragmentByTag("calendar_month");
                if (currentF != null && currentF.isVisible())
                    getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(mLayoutManager);

        // Starts with the current month by sending today's yyyy-MM-dd string as the date
        // parameter.
        String nowDate = dateFormat.format(new Date());
        // Runs after the layout manager is set, because loadMonth attaches its adapter to
        // recyclerView right away.
        loadMonth(nowDate);

        return view;
    }



    /** Paging the calendar to another month loads that month's entries. */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        loadMonth(dateFormat.format(date.getDate()));
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // A failed call only shows an alert with the throwable's message; the list and calendar
        // keep whatever they showed before.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {

        String jsonStr;
        JSONArray jsonArray;

        // Each case handles the request type that loadMonth attached to its callback and notifies
        // the adapter of the same kind that loadMonth created for the current category.
        switch (requestType) {

            case EVENTS:

                jsonStr = response.body().toString();

                try {

                    // Cleared before parsing so the previous month's entries and dots do not carry
                    // over. If a JSONException stops the loop, the entries read before the bad one
                    // stay in the list.
                    events.clear();
                    highlightedDays.clear();

                    jsonArray = new JSONArray(jsonStr);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        String start = jsonObject.getString("start");

                        // Only the start day is dotted, parsed with the date-time pattern of
                        // parseDate, so days after the start of a multi-day event get no dot.
                        highlightedDays.add(CalendarDay.from(parseDate(start)));

                        String end = jsonObject.getString("end");

                        String name = jsonObject.getString("name");
                        String description = jsonObject.getString("description");
                        String type = jsonObject.getString("type");
                        String thumbnail = jsonObject.getString("thumbnail");
                        String address = jsonObject.getString("address");
                        String pointsStr = jsonObject.getString("points");
                        int points = 0;
                        // A JSON null comes back from getString as the text "null" and leaves
                        // points at 0; a value such as "15" becomes 15.
                        if (pointsStr != null && !pointsStr.equals("null"))
                            points = Integer.parseInt(pointsStr);
                        JSONArray coordinatesArr = jsonObject.getJSONArray("coordinates");
                        CalendarEvent.Coordinates coordinates = null;
                        // An empty coordinates array leaves coordinates null for this event.
                        if (coordinatesArr.length() > 0) {
                            CalendarEvent event = new CalendarEvent();
                            // Coordinates is an inner class, so a throwaway CalendarEvent supplies
                            // the outer instance; the constructor receives array element 1 first
                            // and element 0 second.
                            coordinates = event.new Coordinates(coordinatesArr.getDouble(1), coordinatesArr.getDouble(0));
                        }
                        String rsvpState = jsonObject.getString("rsvp_state");
                        String rsvpPassword = jsonObject.getString("password");
                        int rsvpSeats = jsonObject.getInt("capacity");
                        String rsvpDeadline = jsonObject.getString("rsvp_deadline");

                        // The entry's full JSON text is passed along with the parsed fields.
                        CalendarEvent model = new CalendarEvent(name, start, end, description, type,
                                thumbnail, address, rsvpState, rsvpPassword, rsvpDeadline, id, points, rsvpSeats, coordinates, jsonObject.toString());
                        events.add(model);
                    }
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }

                // Any parsed entry shows the list and adds a theme-colored decorator for
                // highlightedDays. An empty response, or a failure on the first entry, shows the
                // error layout instead.
                if (events.size() > 0) {
                    calendarView.addDecorator(new DayDotDecorator(Color.parseColor(themeColors.getThemeColor()), highlightedDays));
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    eventsAdapter.notifyDataSetChanged();
                } else {

                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                break;

            case GREETINGS:

                jsonStr = response.body().toString();

                try {

                    events.clear();
                    highlightedDays.clear();

                    jsonArray = new JSONArray(jsonStr);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        int day = jsonObject.getInt("day");
                        int month = jsonObject.getInt("month");
                        String dateStr = jsonObject.getString("date");
                        // A greeting whose date does not match yyyy-MM-dd is still listed but gets
                        // no dot.
                        try {
                            highlightedDays.add(CalendarDay.from(dateFormat.parse(dateStr)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String type = jsonObject.getString("type");
                        String image = jsonObject.getString("thumbnail");

                        String firstName = jsonObject.getString("user_first_name");
                        String lastName = jsonObject.getString("user_last_name");
                        String email = jsonObject.getString("user_email");

                        CalendarEvent model = new CalendarEvent(id, day, month, dateStr, type, image, firstName, lastName, email, jsonObject.toString());
                        events.add(model);
                    }
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }

                // reverse list order
                Collections.reverse(events);

                // Greetings are shown in the reverse of the server's order; events keep the
                // server's order.
                if (events.size() > 0) {
                    calendarView.addDecorator(new DayDotDecorator(Color.parseColor(themeColors.getThemeColor()), highlightedDays));
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    greetingsAdapter.notifyDataSetChanged();
                } else {

                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                break;

            case ANNOUNCEMENTS:

                jsonStr = response.body().toString();

                try {

                    events.clear();
                    highlightedDays.clear();

                    jsonArray = new JSONArray(jsonStr);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        String start = jsonObject.getString("start");

                        // As with events, only the start day of each announcement is dotted.
                        highlightedDays.add(CalendarDay.from(parseDate(start)));

                        String end = jsonObject.getString("end");
                        String name = jsonObject.getString("name");
                        String description = jsonObject.getString("description");
                        String type = jsonObject.getString("type");
                        String thumbnail = jsonObject.getString("thumbnail");
                        String url = jsonObject.getString("url");

                        CalendarEvent model = new CalendarEvent(name, start, end, description, type, thumbnail, url, id, jsonObject.toString());
                        events.add(model);
                    }
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }

                // Announcements are also reversed before display, like greetings.
                Collections.reverse(events);

                if (events.size() > 0) {
                    calendarView.addDecorator(new DayDotDecorator(Color.parseColor(themeColors.getThemeColor()), highlightedDays));
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    announcementsAdapter.notifyDataSetChanged();
                } else {

                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Expects date as a yyyy-MM-dd string and recyclerView already inflated. It creates a fresh
     * adapter over the shared events list for the current category and then, if the network is
     * available, requests that category's monthly feed; the reply reaches onSuccess tagged with
     * the matching request type. For example, with category 1 the URL is the selected base URL,
     * then events/api/greetings/monthly/?date=, then the date. Without network it only shows an
     * alert.
     */
    public final void loadMonth(String date) {


        switch (category) {

            case 0:

                // The adapter is set before the request so that onSuccess has an adapter of this
                // kind to notify.
                eventsAdapter = new EventListAdapter(context, events);
                recyclerView.setAdapter(eventsAdapter);

                if (AppController.isNetworkAvailable()) {

                    String calendarRequestUrl = AppController.getInstance().getSelectedUrl() + "events/api/events/monthly/?date=" + date;

                    RestService.getInstance(context).getEvents(AppController.getInstance().getHeaders(), calendarRequestUrl, new MyCallback(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.EVENTS));

                } else {

                    AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), context.getString(R.string.no_internet_connection));
                }


                break;

            case 1:

                greetingsAdapter = new GreetingsAdapter(context, events);
                recyclerView.setAdapter(greetingsAdapter);

                if (AppController.isNetworkAvailable()) {

                    String calendarRequestUrl = AppController.getInstance().getSelectedUrl() + "events/api/greetings/monthly/?date=" + date;

                    RestService.getInstance(context).getGreetings(AppController.getInstance().getHeaders(), calendarRequestUrl, new MyCallback(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.GREETINGS));

                } else {

                    AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), context.getString(R.string.no_internet_connection));
                }

                break;

            case 2:

                announcementsAdapter = new AnnouncementsAdapter(context, events);
                recyclerView.setAdapter(announcementsAdapter);

                if (AppController.isNetworkAvailable()) {

                    String calendarRequestUrl = AppController.getInstance().getSelectedUrl() + "events/api/announcements/monthly/?date=" + date;

                    RestService.getInstance(context).getAnnouncements(AppController.getInstance().getHeaders(), calendarRequestUrl, new MyCallback(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.ANNOUNCEMENTS));

                } else {

                    AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), context.getString(R.string.no_internet_connection));
                }

                break;
        }
    }

    /**
     * Parses a timestamp in the yyyy-MM-dd'T'HH:mm:ss pattern. Text after the seconds is ignored
     * because parse reads only a leading match, and null is returned when the text does not match
     * at all. A new formatter is built for each call.
     */
    public final Date parseDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date convertedDate = null;
        try {
            convertedDate = format.parse(dateStr);
        } catch (ParseException ignored) {
            ignored.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Draws a dot of one color under each day in a fixed set; the calendar asks shouldDecorate for
     * each day and applies decorate to the days that return true.
     */
    public class DayDotDecorator implements DayViewDecorator {

        public int color;
        public HashSet<CalendarDay> dates;

        public DayDotDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            // Copies the days into a new hash set, so clearing highlightedDays for the next month
            // does not remove dots already added, and lookups take constant time.
            this.dates = new HashSet<>(dates);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // 8 is the dot radius given to the span.
            DotSpan dot = new DotSpan(8, color);
            view.addSpan(dot);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }
    }
}
