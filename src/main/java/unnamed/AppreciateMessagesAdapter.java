/*
 * Binds a list of appreciation messages to RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates a row, and MessageViewHolder looks up its six views once.
 * onBindViewHolder then fills those views from the message at that position. It reformats the
 * creation time with the two shared date formats and marks selected messages with a check mark and
 * a border in borderColor. The list is held by reference, so callers change it and then notify the
 * adapter.
 */
package unnamed;

import activity.appreciate.ShowAppreciateMessageActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppreciateMessagesAdapter extends RecyclerView.Adapter {
    // models
    public List<ShowAppreciateMessageActivity.AppreciationMessage> messages;

    // params
    public Context context;
    /**
     * Each selected row passes this to Color.parseColor, so it must be a colour string that method
     * accepts, such as #RRGGBB; otherwise binding throws.
     */
    public String borderColor;
    /**
     * The 'Z' is matched as literal text, not read as a zone, so the format is set to UTC in the
     * constructor.
     */
    public SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    /**
     * Renders a parsed time as a two-digit day, a three-letter English month and a four-digit
     * year, separated by spaces.
     */
    public SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    // constructor
    public AppreciateMessagesAdapter(Context context, List<ShowAppreciateMessageActivity.AppreciationMessage> messages, String borderColor) {
        this.context = context;
        this.messages = messages;
        this.borderColor = borderColor;
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_appreciate_messages, parent, false);
        return new MessageViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Guards the get call below; with an empty list getItemCount is zero, so rows are not
        // bound in the first place.
        if (messages.size() > 0) {
            final ShowAppreciateMessageActivity.AppreciationMessage message = messages.get(position);
            String date = message.created;

            // If the created text does not match the input pattern, the exception is only logged
            // and the raw string is shown unchanged.
            try {
                Date currentDate = inputFormat.parse(date);
                date = outputFormat.format(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            messageViewHolder.dateView.setText(date);
            int points = message.points;
            // For zero or negative points the points text is cleared, so a recycled row does not
            // keep the points text it showed before.
            if (points > 0) {
                // For 5 points this shows "5 " followed by the localized pts string.
                messageViewHolder.pointsView.setText(String.format("%s %s", String.valueOf(points), context.getString(R.string.pts)));
            } else {
                messageViewHolder.pointsView.setText("");
            }
            messageViewHolder.subjectView.setText(String.format(": %s", message.subject));
            messageViewHolder.messageView.setText(String.format("%s", message.message));

            // Both branches set the visibility and the background, so a recycled row never keeps
            // the selection look of the message it showed before.
            if (message.selected) {
                messageViewHolder.checkMark.setVisibility(View.VISIBLE);
                messageViewHolder.borderLayout.setBackgroundColor(Color.parseColor(borderColor));
            } else {
                messageViewHolder.checkMark.setVisibility(View.GONE);
                messageViewHolder.borderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds the row's views, found once when the row is created, so binding does not search the
     * layout again.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkMark;
        public TextView dateView;
        public TextView pointsView;
        public TextView subjectView;
        public TextView messageView;
        public LinearLayout borderLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);

            checkMark = itemView.findViewById(R.id.iv_check_mark);
            dateView = itemView.findViewById(R.id.tv_date);
            pointsView = itemView.findViewById(R.id.tv_points);
            subjectView = itemView.findViewById(R.id.tv_subject);
            messageView = itemView.findViewById(R.id.tv_message);
            borderLayout = itemView.findViewById(R.id.ll_border);
        }
    }
}
