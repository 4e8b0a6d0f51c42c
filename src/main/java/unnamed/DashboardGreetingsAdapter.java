/*
 * The constructor flattens the greetings into three parallel lists: names, occasion texts and a
 * birthday flag. It walks filterEvents in order, so the rows follow the order of the filters. Rows
 * are bound from these lists alone. A tap reads the birthday flag at the holder's current position
 * to choose which group the wishing screen gets. Every tap opens the whole group of its occasion,
 * not the single colleague.
 */
package unnamed;

import activity.userprofile.WishingActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's greetings: the birthdays, then the work anniversaries, in the order of the
 * filter tabs given ("Birthday", "Anniversary"); one card each with the colleague's name and the
 * occasion. The user's own occasions are marked. A card opens the wishing screen with the people of
 * its occasion (WishingActivity: whichGreeting 0 birthdays, 1 work anniversaries).
 */
public class DashboardGreetingsAdapter extends RecyclerView.Adapter<AnnouncementAdapter.CardViewHolder> {
    public Context context;
    public List<String> names = new ArrayList<>();
    public List<String> occasions = new ArrayList<>();
    public List<Boolean> birthdays = new ArrayList<>();
    public DashboardDataResponse.Greetings greetings;
    public boolean birthdayMatched, anniversaryMatched;

    public DashboardGreetingsAdapter(Context context, DashboardDataResponse.Greetings greetings, ArrayList<String> filterEvents,
                                     boolean birthdayMatched, boolean anniversaryMatched) {
        this.context = context;
        this.greetings = greetings;
        this.birthdayMatched = birthdayMatched;
        this.anniversaryMatched = anniversaryMatched;
        for (String filter : filterEvents) {
            // Any filter other than "Birthday" adds the anniversaries, so a list naming "Birthday"
            // twice, or holding two other labels, adds that group twice.
            if (filter.equals("Birthday")) {
                for (DashboardDataResponse.Greetings.BirthdayEntry entry : greetings.eventBirthday) {
                    names.add(entry.userFirstName + " " + entry.userLastName);
                    // A birthday reads as the user's own only when birthdayMatched is set and the
                    // entry's email equals the stored email. A new SharedDatabase is built for
                    // each entry to read that email.
                    occasions.add(context.getString(birthdayMatched && entry.userEmail.equals(new SharedDatabase(context).getEmail())
                            ? R.string.greeting_your_birthday : R.string.greeting_birthday));
                    birthdays.add(true);
                }
            } else {
                for (DashboardDataResponse.Greetings.AnniversaryEntry entry : greetings.eventAnniversary) {
                    names.add(entry.userFirstName + " " + entry.userLastName);
                    occasions.add(context.getString(anniversaryMatched && entry.userEmail.equals(new SharedDatabase(context).getEmail())
                            ? R.string.greeting_your_anniversary : R.string.greeting_anniversary));
                    birthdays.add(false);
                }
            }
        }
    }

    @Override
    public AnnouncementAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementAdapter.CardViewHolder(StringUtils.inflate(parent, R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnouncementAdapter.CardViewHolder holder, int position) {
        holder.titleText.setText(names.get(position));
        holder.subtitleText.setText(occasions.get(position));
        // The flag is looked up when the card is tapped, not captured at bind time.
        holder.itemView.setOnClickListener(v -> openWishing(birthdays.get(holder.getAdapterPosition())));
    }

    public void openWishing(boolean birthday) {
        Intent intent = new Intent(context, WishingActivity.class);
        // Birthdays send whichGreeting 0, isBirthday and is_user_birthday from birthdayMatched.
        // Anniversaries send 1, isAnniversary and is_user_anniversary from anniversaryMatched.
        // Each also sends its group's full list.
        intent.putExtra("whichGreeting", birthday ? 0 : 1);
        intent.putExtra(birthday ? "isBirthday" : "isAnniversary", true);
        intent.putExtra(birthday ? "is_user_birthday" : "is_user_anniversary", birthday ? birthdayMatched : anniversaryMatched);
        intent.putParcelableArrayListExtra("greetingData", birthday ? greetings.eventBirthday : greetings.eventAnniversary);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
