// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The leaderboard (LeaderboardFragment, TeamLeaderboardFragment):
 * {@code GET profiles/api/leaderboard/[?filter=days]} (token): the active users of the caller's
 * organisation ranked by their points (with {@code filter}, by the points their ledger credits them in the
 * last that many days): {@code {user_rank, ranked_users, relative_ranked_users}}, each user
 * {@code {pk, first_name, last_name, thumbnail_image_url, departments:[name], total_points, rank,
 * is_profile_public}}; each row its own rank (LeaderboardAdapter finds the caller's row by it), equal
 * points in the state's order. {@code relative_ranked_users} are the users within
 * {@link #AROUND} places of the caller.
 */
public final class LeaderboardArea implements Area {
    static final int AROUND = 5;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/leaderboard/", this::leaderboard);
    }

    /**
     * The organisation's active users by points (credited in the last {@code days} days when above 0),
     * most first, equal points in the state's order; {@code points} gets each one's points. A user's
     * rank is their place here, on the leaderboard and on the profile.
     */
    static List<State.User> ranked(State state, int organization, int days, List<Integer> points) {
        LocalDateTime since = LocalDateTime.now().minusDays(days);
        List<State.User> users = new ArrayList<>();
        for (State.User u : state.users()) {
            if (u.isActive && u.organization == organization) {
                int p = days > 0 ? HistoryArea.pointsSince(state, u.pk, since) : u.points;
                int at = 0;
                while (at < points.size() && points.get(at) >= p) {
                    at++;
                }
                users.add(at, u);
                points.add(at, p);
            }
        }
        return users;
    }

    Response leaderboard(Request q) {
        State.User me = q.user();
        String filter = q.query("filter");
        int days = filter == null ? 0 : Integer.parseInt(filter);
        List<Integer> points = new ArrayList<>();
        List<State.User> users = ranked(state, me.organization, days, points);
        JsonArray ranked = new JsonArray();
        int mine = 0;
        for (int i = 0; i < users.size(); i++) {
            int rank = i + 1;
            State.User u = users.get(i);
            State.Department d = state.department(u.department);
            ranked.add(Json.obj("pk", u.pk, "first_name", u.firstName, "last_name", u.lastName,
                    "thumbnail_image_url", u.profilePicUrl == null ? "" : u.profilePicUrl,
                    "departments", d == null ? new JsonArray() : Json.list(d.name),
                    "total_points", points.get(i), "rank", rank, "is_profile_public", true));
            if (u.pk == me.pk) {
                mine = i;
            }
        }
        JsonArray relative = new JsonArray();
        for (int i = Math.max(0, mine - AROUND); i < Math.min(ranked.size(), mine + AROUND + 1); i++) {
            relative.add(ranked.get(i));
        }
        JsonObject me_ = ranked.size() > 0 ? ranked.get(mine).getAsJsonObject() : null;
        return Response.ok(Json.obj("user_rank", me_ == null ? -1 : me_.get("rank").getAsInt(),
                "ranked_users", ranked, "relative_ranked_users", relative));
    }
}
