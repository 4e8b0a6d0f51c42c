/*
 * Feeds a RecyclerView from a list of CalendarEvent greetings. Each row shows the full name, the
 * date reformatted from yyyy-MM-dd to day number and short weekday, the greeting type, and an
 * image that Glide loads from the base URL plus the image path. Tapping a row opens
 * BirthdayWishActivity with that event's announcement JSON. The adapter reads the given list
 * directly and keeps no copy of it.
 */
package unnamed;

import activity.history.BirthdayWishActivity;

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
import java.util.Locale;

public class GreetingsAdapter extends RecyclerView.Adapter {
  public Context context;
  public ArrayList<CalendarEvent> greetings;
  /**
   * Parses the stored event dates; the English locale keeps parsing independent of the device
   * locale.
   */
  public SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

  public GreetingsAdapter(Context context, ArrayList<CalendarEvent> greetings) {
    this.context = context;
    this.greetings = greetings;
  }

  @Override
  public int getItemCount() {
    return greetings.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates GreetingViewHolder.
    GreetingViewHolder viewHolder = (GreetingViewHolder) holder;
    CalendarEvent greeting = greetings.get(position);
    viewHolder.titleView.setText(String.format("%s %s", greeting.firstName, greeting.lastName));

    // Prints the two-digit day of the month and a short English weekday, so the fifth of a month
    // that falls on a Tuesday shows as "05 Tue".
    SimpleDateFormat formatter = new SimpleDateFormat("dd EEE", Locale.ENGLISH);
    String formattedDate;
    try {
      formattedDate = formatter.format(this.inputFormat.parse(greeting.date));
    } catch (ParseException e) {
      // On a ParseException the raw string is shown unchanged, so the row still shows a date.
      formattedDate = greeting.date;
      e.printStackTrace();
    }

    viewHolder.dateView.setText(formattedDate);
    viewHolder.typeView.setText(greeting.greetingType);
    // The image URL is the server's address followed by the image path. Without
    // a context no image is loaded.
    if (context != null) {
      StringBuilder builder = new StringBuilder();
      StringUtils.appendBaseUrl(builder);
      String urlOfGreetingbj = builder.append(greeting.imagePath)
          .toString();
      Glide.with(context)
          .load(urlOfGreetingbj)
          .apply(new RequestOptions().transform(new RoundedCorners(8)).placeholder(R.drawable.greetings_new))
          .into(viewHolder.imageView);
    }
    // Each bind sets a new listener that captures this position's greeting, replacing whatever a
    // recycled holder had from an earlier item.
    viewHolder.containerView.setEnabled(true);
    viewHolder.containerView.setOnClickListener(v -> openBirthdayWish(greeting, v));
  }

  /**
   * Starts BirthdayWishActivity from the adapter's context and passes the event's announcement
   * JSON under "selected_announcement_json".
   */
  public void openBirthdayWish(CalendarEvent greeting, View v) {
    Intent intent = new Intent(context, BirthdayWishActivity.class);
    intent.putExtra("selected_announcement_json", greeting.announcementJson);
    context.startActivity(intent);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_greetings, parent, false);
    return new GreetingViewHolder(view);
  }

  /**
   * Looks up the row's views once at creation, so binding does not repeat findViewById.
   */
  public static class GreetingViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView dateView;
    public TextView typeView;
    public ImageView imageView;
    public ConstraintLayout containerView;

    public GreetingViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.title);
      dateView = view.findViewById(R.id.date);

      imageView = view.findViewById(R.id.imageView);
      typeView = view.findViewById(R.id.tvGreetingType);
      containerView =  view.findViewById(R.id.constraintLayout);
    }
  }
}
