package unnamed;

import android.content.Context;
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
 * occasion. The user's own occasions are marked.
 */
public class DashboardGreetingsAdapter extends RecyclerView.Adapter<AnnouncementAdapter.CardViewHolder> {
    public Context context;
    public List<String> names = new ArrayList<>();
    public List<String> occasions = new ArrayList<>();

    public DashboardGreetingsAdapter(Context context, DashboardDataResponse.Greetings greetings, ArrayList<String> filterEvents,
                                     boolean birthdayMatched, boolean anniversaryMatched) {
        this.context = context;
        for (String filter : filterEvents) {
            if (filter.equals("Birthday")) {
                for (DashboardDataResponse.Greetings.BirthdayEntry entry : greetings.eventBirthday) {
                    names.add(entry.userFirstName + " " + entry.userLastName);
                    occasions.add(context.getString(birthdayMatched && entry.userEmail.equals(new SharedDatabase(context).getEmail())
                            ? R.string.greeting_your_birthday : R.string.greeting_birthday));
                }
            } else {
                for (DashboardDataResponse.Greetings.AnniversaryEntry entry : greetings.eventAnniversary) {
                    names.add(entry.userFirstName + " " + entry.userLastName);
                    occasions.add(context.getString(anniversaryMatched && entry.userEmail.equals(new SharedDatabase(context).getEmail())
                            ? R.string.greeting_your_anniversary : R.string.greeting_anniversary));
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
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
