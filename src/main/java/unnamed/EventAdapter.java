/*
 * Shows calendar events in a RecyclerView, one row per event, and opens an event detail screen
 * when a row is tapped. The constructor reads an accent color from shared preferences once, and
 * each new row holder tints its attend button with it. Binding parses the start and end timestamps
 * with one shared input pattern and reformats them into a day label and a time range. It also
 * strips HTML from the address, loads a rounded thumbnail, and shows the button only for attending
 * or attended events.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The backing list, read by position during binding; its size is the row count.
     */
    public ArrayList<CalendarEvent> events;
    /**
     * Holds the accent color string from preferences, or empty when none is stored, and is handed
     * to every new holder.
     */
    public String accentColor;


    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView, timeView, addressView;
        public ImageView thumbnailView;
        public Button attendingButton;
        public ConstraintLayout rowLayout;

        /**
         * The attend button background must be a GradientDrawable or the cast throws. accentColor
         * must be a parseable color when set; an empty value keeps the drawable's own color.
         */
        public EventViewHolder(View view, String accentColor) {
            super(view);
            titleView = view.findViewById(com.yalantis.ucrop.R.id.title);
            dateView = view.findViewById(R.id.date);
            timeView = view.findViewById(com.yalantis.ucrop.R.id.time);
            addressView = view.findViewById(R.id.address);
            rowLayout = view.findViewById(R.id.constraintLayout);
            thumbnailView = (ImageView) view.findViewById(R.id.imageView);
            attendingButton = view.findViewById(R.id.attendingbutton);
            GradientDrawable background = (GradientDrawable) attendingButton.getBackground();
            background.setCornerRadius(8);
            if (!TextUtils.isEmpty(accentColor)) {
                background.setColor(Color.parseColor(accentColor));
            }
        }
    }


    /**
     * The accent color is read only here, so a later change to the preference shows only in a new
     * adapter.
     */
    public EventAdapter(Context context, ArrayList<CalendarEvent> events) {
        this.context = context;
        this.events = events;
        SharedPreferences appLovinKeys;
        // The preferences file is chosen by package name: one package uses its own file, and every
        // other package uses the file named token.
        if (context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            appLovinKeys = context.getSharedPreferences("2131886199", Context.MODE_PRIVATE);
        } else {
            appLovinKeys = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        }

        appLovinKeys.edit();
        // An empty default means holders keep the button drawable's own color.
        accentColor = appLovinKeys.getString("dynamic_color", "");


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false);
        return new EventViewHolder(itemView, accentColor);
    }

    /**
     * Shared by every bind to parse both timestamps, which must carry a date, a T, then hours,
     * minutes and seconds, such as T09:05:00 after the date part. Text after the seconds is
     * ignored by parse(String), while a value with no time part throws ParseException.
     */
    public SimpleDateFormat dateInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        CalendarEvent event = events.get(position);
        eventViewHolder.titleView.setText(event.title);

        // Convert event.startDate date to desired format using SimpleDateFormat
        String date = event.startDate;
        // The output pattern for the date label is a two-digit day of month followed by the short
        // English weekday name.
        String inputformat = "dd EEE";
        SimpleDateFormat dateOutputFormat = new SimpleDateFormat(inputformat, Locale.ENGLISH);
        try {
            Date formattedDate = dateInputFormat.parse(date);
            String formattedDateStr = dateOutputFormat.format(formattedDate);
            eventViewHolder.dateView.setText(formattedDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            eventViewHolder.dateView.setText(date); // Set original date if parsing fails
        }

        // Convert event.startDate and event.endDate times to desired format using SimpleDateFormat
        String startTime = event.startDate;
        String endTime = event.endDate;
        SimpleDateFormat timeOutputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            // Parse the start and end time strings to Date objects
            Date startTimeDate = dateInputFormat.parse(startTime);
            Date endTimeDate = dateInputFormat.parse(endTime);

            // Format the Date objects to the desired format
            String formattedStartTime = timeOutputFormat.format(startTimeDate);
            // For example, times of 09:05:00 and 17:30:00 give 09:05 - 17:30, because HH keeps the
            // 24-hour clock.
            String formattedEndTime = timeOutputFormat.format(endTimeDate);

            // Set the formatted times separated by a dash
            eventViewHolder.timeView.setText(formattedStartTime + " - " + formattedEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            eventViewHolder.timeView.setText(""); // Set empty string if parsing fails
        }

        // Html.fromHtml turns markup into styled text; toString drops the styling, and trim
        // removes whitespace that block tags leave at the ends.
        Spanned htmlSpanned = Html.fromHtml(event.address);
        eventViewHolder.addressView.setText(htmlSpanned.toString().trim());

        if (context != null) {
            // The image URL is whatever prefix StringUtils2.appendPrefix writes, followed by the
            // event's image path.
            StringBuilder urlBuilder = new StringBuilder();
            StringUtils2.appendPrefix(urlBuilder);
            String originalUrl = urlBuilder.append(event.imagePath).toString();
            // Load the image with rounded corners and a placeholder
            Glide.with(context).q(originalUrl)
                    .b(((RequestOptions) new RequestOptions().s(new RoundedCorners(8), true)).g(R.drawable.events_new))
                    .z(eventViewHolder.thumbnailView);
        }
        // Set the visibility and text of the "Attending" button based on the event status
        if (event.status.equals(context.getString(R.string.attending)) || event.status.equals("attending")) {
            eventViewHolder.attendingButton.setVisibility(View.VISIBLE);
            eventViewHolder.attendingButton.setText(context.getString(R.string.attending));
        } else if (event.status.equals(context.getString(R.string.attended)) || event.status.equals("attended")) {
            eventViewHolder.attendingButton.setVisibility(View.VISIBLE);
            eventViewHolder.attendingButton.setText(context.getString(R.string.checked_in));
        } else {
            eventViewHolder.attendingButton.setVisibility(View.GONE);
        }

        // The lambda captures this position's event, and each bind replaces the listener, so a
        // recycled row never opens the previous event.
        eventViewHolder.rowLayout.setOnClickListener(view -> openEventDetail(event, view));

    }

    @Override
    public int getItemCount() {
        return events.size();
    }
    public void openEventDetail(CalendarEvent event, View v) {

        Intent intent = new Intent(context, EventDetailActivity.class);
        // The id is sent as a string extra under the key id, so the detail screen must read it as
        // a string.
        intent.putExtra("id", String.valueOf(event.id));
        context.startActivity(intent);

    }

}
