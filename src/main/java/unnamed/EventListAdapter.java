/*
 * Binds each CalendarEvent to a row showing its title, a short day label derived from its
 * timestamp, and an image. Glide loads the image from the base URL plus the event's path and
 * rounds its corners. A tap on a row builds an Intent for EventDetailActivity that carries the
 * event's id.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The events of a month (EventsFragment, CalendarMonthFragment): name, day and picture; a row
 * opens the event's detail screen. It keeps the caller's list, so a notify shows a refill.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {
    public Context context;
    public ArrayList<CalendarEvent> events;

    public EventListAdapter(Context context, ArrayList<CalendarEvent> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false));
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        CalendarEvent event = events.get(position);
        holder.title.setText(event.title);
        // "05 Tue" from the start; a start that does not parse shows as it came.
        String date = event.date;
        try {
            // Locale.ENGLISH keeps weekday names in English whatever the device language. parse
            // reads from the start of the string, so text after the seconds, such as a zone
            // suffix, is ignored. An input that lacks the time part throws ParseException and is
            // shown unchanged.
            date = new SimpleDateFormat("dd EEE", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(event.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.date.setText(date);
        // The path is appended to what StringUtils.appendBaseUrl writes. RoundedCorners(8) rounds
        // the corners by 8 pixels, and event_calendar shows until the image loads.
        Glide.with(context).load(StringUtils.appendBaseUrl(new StringBuilder()).append(event.imagePath).toString())
                .apply(new RequestOptions().transform(new RoundedCorners(8)).placeholder(R.drawable.event_calendar))
                .into(holder.image);
        // The listener captures this position's event and is replaced on every bind, so a recycled
        // row opens the event it currently shows.
        holder.itemView.setOnClickListener(v -> openEvent(event));
    }

    /** The detail screen reads the event's id as a string extra. */
    public void openEvent(CalendarEvent event) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", String.valueOf(event.id));
        context.startActivity(intent);
    }

    /**
     * Looks up the row's three views once, when the row is inflated.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView image;

        public EventViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            date = view.findViewById(R.id.tvDate);
            image = view.findViewById(R.id.itemImage);
        }
    }
}
