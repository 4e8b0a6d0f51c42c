/*
 * A RecyclerView adapter that binds each event to a card showing its name, formatted start date,
 * HTML-rendered description and an image loaded with Glide from the base URL plus the event's
 * display path. The Learn More button goes through onEventClick to openEventDetail, which starts
 * EventDetailActivity with the event id. The card itself gets an EventClickListener built from
 * this adapter and the event.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.root.cerra_rewards.R;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<DashboardDataResponse.Event> events;

    public Context context;

    public EventsAdapter(Context context, List<DashboardDataResponse.Event> events) {
        this.events = events;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.list_item_events_activity, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final EventViewHolder eventViewHolder = (EventViewHolder) holder;

        // The listeners below are set again on every bind, so a recycled holder always acts on the
        // event at its current position.
        final DashboardDataResponse.Event event = events.get(position);

        eventViewHolder.event = event;
        eventViewHolder.titleText.setText(event.name);

        eventViewHolder.dateText.setText(ComponentChecks.formatDate(event.start));

        String s = event.description;
        // The description is parsed as HTML, so its tags become styled text.
        eventViewHolder.infoText.setText(Html.fromHtml(s));

        DownsampleStrategy strategy = DownsampleStrategy.DEFAULT;
        new Options();
        RequestManager requestManager = Glide.with(context);
        StringBuilder urlBuilder = new StringBuilder();
        StringUtils.appendBaseUrl(urlBuilder);
        // Only the top corners are rounded, with radius 6 and margin 0; event_default shows while
        // loading and when the load fails.
        StringUtils.appendAndLoad(urlBuilder, event.display, requestManager)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(6, 0, RoundedCornersTransformation.CornerType.TOP)).placeholder(R.drawable.event_default).error(R.drawable.event_default))
                .into(eventViewHolder.image);

        eventViewHolder.learnMoreButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(final View view) {
                EventsAdapter.this.onEventClick(event, view);
            }
        });

        eventViewHolder.container.setOnClickListener(new EventClickListener(this,event));
    }

    public void onEventClick(final DashboardDataResponse.Event event, final View view) {

        openEventDetail(event.id);

    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    public final void openEventDetail(int id) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // NEW_TASK is needed because the adapter's context may not be an Activity, and starting an
        // activity from a non-Activity context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The id travels as a string, so 42 becomes "42" and must be read back as a String extra.
        intent.putExtra("id", String.valueOf(id));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        public DashboardDataResponse.Event event;
        public TextView titleText;
        public ImageView image;
        public TextView dateText;
        public TextView infoText;
        public Button learnMoreButton;
        public ConstraintLayout container;

        public EventViewHolder(final View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused across binds.
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            image = (ImageView) itemView.findViewById(R.id.itemImage);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            infoText = (TextView) itemView.findViewById(R.id.tvInfo);
            learnMoreButton = (Button) itemView.findViewById(R.id.btnLearnMore);
            container = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);

        }

    }

}
