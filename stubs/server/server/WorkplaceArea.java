// Part of the stand-in backend (stubs/server): Workplace's Graph API (an outside service that can't be
// had here), answered on the stand-in under graph/v2.11/, where the app's graph_url setting points.
package server;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The two Graph calls of sharing appreciations to Workplace (ShowAppreciateMessageActivity):
 * <ul>
 * <li>{@code GET graph/v2.11/{email}?access_token}: {@code {id, name}} of the Workplace member with that
 *     email; 404 with a Graph error when nobody has it.</li>
 * <li>{@code POST graph/v2.11/{group}/feed/} (form: access_token, message): puts the message in the
 *     group's feed, {@code {id}} of the new post.</li>
 * </ul>
 * Members come from the seed's {@code workplace_members} key; the posts are kept in {@link #data}.
 */
public final class WorkplaceArea implements Area {
    private State state;

    /** A Workplace member: the email it is looked up by, and its Graph id. */
    public static final class Member {
        public String email;
        public String id;
    }

    /** A post in a group's feed. */
    public static final class Post {
        public String id;
        public String group;
        public String message;
    }

    public static final class Data {
        public final List<Member> members = new ArrayList<>();
        public final List<Post> posts = new ArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        // Unlike the Graph API, which refuses a call without a valid access token, neither handler
        // registered here reads access_token, so any token, or none, is accepted.
        router.open("GET", "graph/v2.11/{email}", this::member);
        router.open("POST", "graph/v2.11/{group}/feed/", this::post);
    }

    public static Data data(State state) {
        synchronized (state) {
            return state.part(Data.class, () -> {
                Data d = new Data();
                JsonElement seed = state.seed("workplace_members");
                if (seed.isJsonArray()) {
                    d.members.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Member>>() { }.getType()));
                }
                return d;
            });
        }
    }

    Response member(Request q) {
        for (Member m : data(state).members) {
            if (m.email.equalsIgnoreCase(q.param("email"))) {
                State.User u = state.userByEmail(m.email);
                return Response.ok(Json.obj("id", m.id, "name", u == null ? "" : u.firstName + " " + u.lastName));
            }
        }
        throw Response.fail(404, Json.obj("error", Json.obj("message", "Unknown path components: /" + q.param("email"),
                "type", "OAuthException", "code", 2500)));
    }

    Response post(Request q) {
        String message = q.field("message");
        if (message == null || message.trim().isEmpty()) {
            throw Response.fail(400, Json.obj("error", Json.obj("message", "(#100) Missing message or attachment",
                    "type", "OAuthException", "code", 100)));
        }
        Post p = new Post();
        p.group = q.param("group");
        p.id = p.group + "_" + (data(state).posts.size() + 1);
        p.message = message;
        data(state).posts.add(p);
        return Response.ok(Json.obj("id", p.id));
    }
}
