/*
 * Binds a list of CalendarEvent records to announcement rows in a RecyclerView, one row per list
 * entry. onCreateViewHolder inflates the row layout and AnnouncementViewHolder looks up its views.
 * onBindViewHolder then fills in the title, a reformatted date and a remote image, and sets a tap
 * to call openDetail. openDetail hands the event's JSON string to AnnouncementDetailActivity as an
 * intent extra, so the detail screen works from that string alone.
 */
package unnamed;

import activity.history.AnnouncementDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AnnouncementsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CalendarEvent> announcements;

    /**
     * Shared by every bind to read the incoming timestamp text; onBindViewHolder reformats its
     * result with a separate formatter.
     */
    public SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    public AnnouncementsAdapter(Context context, ArrayList<CalendarEvent> events){
        this.context = context;
        this.announcements = events;
    }

    public void openDetail(CalendarEvent event, View view){
        Intent intent = new Intent(this.context, AnnouncementDetailActivity.class);
        intent.putExtra("selected_announcement_json", event.json);
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnouncementViewHolder vHolder = (AnnouncementViewHolder) holder;
        CalendarEvent event = announcements.get(position);
        vHolder.title.setText(event.title);
        String dateStr = event.date;
        // Reformats the parsed timestamp to a two-digit day plus an abbreviated English weekday,
        // such as "07 Sun"; when parsing fails, the raw event.date string is shown unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd EEE",Locale.ENGLISH);
        try {
            Date date = dateParser.parse(dateStr);
            dateStr = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        vHolder.date.setText(dateStr);

        // Without a context Glide has nothing to bind to, so image loading is skipped for this
        // row.
        if (this.context != null){
            StringBuilder builder = new StringBuilder();
            // The image URL is the base URL followed by the event's relative imagePath; corners
            // get an 8-pixel radius, and a placeholder shows while the image loads.
            StringUtils.appendBaseUrl(builder);
            String url = builder.append(event.imagePath).toString();
            Glide.with(this.context)
                    .load(url)
                    .apply(new RequestOptions().transform(new RoundedCorners(8))
                            .placeholder(R.drawable.businessman))
                    .into(vHolder.image);
        }

        // The listener captures this row's event, so rebinding a recycled holder replaces it with
        // the new row's event.
        vHolder.container.setOnClickListener(v -> {
            openDetail(event, v);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_calendar_announcement, parent, false));
    }

    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder{
        public TextView title, date;
        public ImageView image;
        public ConstraintLayout container;

        public AnnouncementViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.imageView);
            container = view.findViewById(R.id.constraintLayout);
        }
    }
}
