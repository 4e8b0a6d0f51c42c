/*
 * Supplies department leaderboard rows to a list view. Each position maps to one entry in the
 * given list, whose department, member count, average points, total points and rank are written
 * into text views, with localized suffixes added. Row views are inflated only when no view is
 * offered for reuse. A holder kept in the view's tag means the five text views are looked up once
 * per inflated row rather than on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class LeaderboardAdapter2 extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<DepartmentLeaderboardEntry> items;

    public LeaderboardAdapter2(Context context, ArrayList<DepartmentLeaderboardEntry> leaderboardArrayList) {
        this.context = context;
        items = leaderboardArrayList;
        // The inflater is fetched once here and reused for every row that needs a new view.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // With no view to recycle, a row is inflated and its holder is attached as the tag; a
        // recycled view already carries its holder.
        if (view == null) {
            view = inflater.inflate(R.layout.customleaderboard, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view is assumed to have come from this adapter, so its tag is a
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        DepartmentLeaderboardEntry currentItem = items.get(i);

        // Set data to the UI components
        holder.department.setText(currentItem.department);

        // For example, a memberCount of 12 becomes "12 " followed by the localized members string,
        // and points follow the same pattern with the pts string.
        String memberText = currentItem.memberCount + " " + context.getString(R.string.members);
        holder.member.setText(memberText);

        String averageText = currentItem.averagePoints + " " + context.getString(R.string.pts);
        holder.averagePoint.setText(averageText);

        String totalText = currentItem.totalPoints + " " + context.getString(R.string.pts);
        holder.totalPoints.setText(totalText);

        // A rank of 3 is shown as "3.".
        String rankText = currentItem.rank + ".";
        holder.rank.setText(rankText);

        return view;
    }

    /**
     * Caches the five text views of one row so that rebinding skips the findViewById calls.
     */
    public static class ViewHolder {
        public TextView department;
        public TextView member;
        public TextView totalPoints;
        public TextView averagePoint;
        public TextView rank;

        public ViewHolder(View view) {
            department = view.findViewById(R.id.department);
            member = view.findViewById(R.id.member);
            totalPoints = view.findViewById(R.id.totalpoints);
            averagePoint = view.findViewById(R.id.averagepoint);
            rank = view.findViewById(R.id.tv_rank);
        }
    }
}
