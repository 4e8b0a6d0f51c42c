// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The social feed (FeedsListFragment, FeedDetailActivity, CreatePollActivity, the post composer):
 * <ul>
 * <li>{@code GET feeds/api/posts/?page} (token): posts and polls of the caller's organisation, pinned
 *     ones first, then newest first, ten a page with an absolute {@code next}; posts the caller
 *     reported are left out. {@code GET feeds/api/posts/{id}/}: one post with {@code appreciated_by}.</li>
 * <li>{@code POST feeds/api/posts/} (multipart {@code title, description, images…, shared_with}) and
 *     {@code PUT feeds/api/posts/{id}/} (the owner only; the pictures are kept and served at {@code GET
 *     media/feed/{name}}); {@code POST feeds/api/posts/create_poll/}
 *     (JSON {@code {title, shared_with, answers:[…], active_days}}); {@code DELETE
 *     feeds/api/posts/{id}/} (the owner or an admin).</li>
 * <li>{@code GET|POST feeds/api/posts/{id}/comments/} (JSON {@code {content}}), {@code POST
 *     feeds/api/comments/{id}/like/} (toggles), {@code GET feeds/api/search_users/?term} (colleagues
 *     for @mentions).</li>
 * <li>{@code POST feeds/api/posts/{id}/appreciate/} (a clap, toggles), {@code GET
 *     feeds/api/posts/{id}/appreciated_by/?page}, {@code POST feeds/api/posts/{id}/vote/} (JSON
 *     {@code {answer_id}}, once per user while the poll is active), {@code POST
 *     feeds/api/posts/{id}/flag/} (the reason as a JSON string), {@code POST feeds/api/posts/pinned_post/}
 *     (an admin; form {@code feed_id, priority_validity}: pins for that many days, or unpins a
 *     pinned post).</li>
 * </ul>
 * The users' pictures ({@code profile_img} of the user infos, {@code profileUrl} of the search) are full
 * addresses: the rows, comments, clappers and mention suggestions load them as they come.
 * Seeded from the key {@code feed_posts}: {@code {author, title, description, post_type (1 post, 2
 * poll), images:[url…], answers:[text…], active_days, days_ago, priority}}.
 * <p>
 * It also stands in for the GIF search the post composer calls (an outside service, reached through
 * a setting): {@code GET v1/trending} and {@code GET v1/search/?q} (no token; {@code limit}, {@code
 * pos}) answer {@code {next, results:[{media:[{tinygif:{url}}]}]}} from the seed key {@code
 * feed_gifs} (names; no {@code next} on the last page), and {@code GET media/gifs/{name}.gif} is the GIF itself (one pixel).
 */
public final class FeedArea implements Area {
    private State state;

    /** One answer of a poll and who chose it. */
    public static final class Answer {
        public int id;
        public String text;
        public Set<Integer> voters = new LinkedHashSet<>();
    }

    public static final class Comment {
        public int id;
        public int post;
        public int author;
        public String content;
        public LocalDateTime created;
        public Set<Integer> likes = new LinkedHashSet<>();
    }

    public static final class Post {
        public int id;
        public int author;
        public String title;
        public String description;
        public int postType = 1;
        public int sharedWith;
        public LocalDateTime created;
        public List<String> images = new ArrayList<>();
        public int pollId;
        public int activeDays;
        public List<Answer> answers = new ArrayList<>();
        /** Users who clapped, in order. */
        public Map<Integer, LocalDateTime> claps = new LinkedHashMap<>();
        public List<Comment> comments = new ArrayList<>();
        /** Reporter → reason. */
        public Map<Integer, String> flags = new LinkedHashMap<>();
        /** Pinned until then; null when not pinned. */
        public LocalDateTime pinnedUntil;

        public boolean pinned() {
            return pinnedUntil != null && pinnedUntil.isAfter(LocalDateTime.now());
        }

        public boolean pollActive() {
            return created.plusDays(activeDays).isAfter(LocalDateTime.now());
        }
    }

    /** All posts (deleted ones are removed) and the id counters. */
    public static final class Feed {
        public final List<Post> posts = new ArrayList<>();
        public int nextId = 1;
        /** The uploaded pictures by file name, served at media/feed/{name}. */
        public final Map<String, Multipart.Part> pictures = new LinkedHashMap<>();
    }

    public static Feed of(State state) {
        return state.part(Feed.class, () -> seed(state));
    }

    static Feed seed(State state) {
        Feed feed = new Feed();
        JsonElement rows = state.seed("feed_posts");
        if (rows.isJsonArray()) {
            for (JsonElement e : rows.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Post p = new Post();
                p.id = feed.nextId++;
                p.author = o.get("author").getAsInt();
                p.title = text(o, "title");
                p.description = text(o, "description");
                p.postType = o.has("post_type") ? o.get("post_type").getAsInt() : 1;
                p.created = LocalDateTime.now().minusDays(o.has("days_ago") ? o.get("days_ago").getAsInt() : 0);
                if (o.has("images")) {
                    o.getAsJsonArray("images").forEach(i -> p.images.add(i.getAsString()));
                }
                if (p.postType == 2) {
                    p.pollId = p.id;
                    p.activeDays = o.get("active_days").getAsInt();
                    for (JsonElement a : o.getAsJsonArray("answers")) {
                        Answer answer = new Answer();
                        answer.id = feed.nextId++;
                        answer.text = a.getAsString();
                        p.answers.add(answer);
                    }
                }
                if (o.has("priority") && o.get("priority").getAsBoolean()) {
                    p.pinnedUntil = LocalDateTime.now().plusDays(7);
                }
                feed.posts.add(p);
            }
        }
        return feed;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "feeds/api/posts/", this::list);
        router.auth("POST", "feeds/api/posts/", this::create);
        router.auth("POST", "feeds/api/posts/create_poll/", this::createPoll);
        router.auth("POST", "feeds/api/posts/pinned_post/", this::pin);
        router.auth("GET", "feeds/api/posts/{id}/", this::detail);
        router.auth("PUT", "feeds/api/posts/{id}/", this::edit);
        router.auth("DELETE", "feeds/api/posts/{id}/", this::delete);
        router.auth("GET", "feeds/api/posts/{id}/comments/", this::comments);
        router.auth("POST", "feeds/api/posts/{id}/comments/", this::comment);
        router.auth("POST", "feeds/api/comments/{id}/like/", this::likeComment);
        router.auth("POST", "feeds/api/posts/{id}/appreciate/", this::clap);
        router.auth("GET", "feeds/api/posts/{id}/appreciated_by/", this::clappers);
        router.auth("POST", "feeds/api/posts/{id}/vote/", this::vote);
        router.auth("POST", "feeds/api/posts/{id}/flag/", this::flag);
        router.auth("GET", "feeds/api/search_users/", this::searchUsers);
        router.open("GET", "v1/trending", this::gifs);
        router.open("GET", "v1/search", this::gifs);
        router.open("GET", "media/gifs/{file}", this::gif);
        router.open("GET", "media/feed/{file}", this::picture);
    }

    // ---- the GIF search's stand-in

    /** The seeded GIF names containing q (all without q), from position pos, limit of them. */
    Response gifs(Request q) {
        String term = q.query("q") == null ? "" : q.query("q").toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        JsonElement seed = state.seed("feed_gifs");
        if (seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                if (e.getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                    names.add(e.getAsString());
                }
            }
        }
        int pos = q.query("pos") == null ? 0 : Math.max(0, Integer.parseInt(q.query("pos")));
        int limit = AppreciationArea.number(q.query("limit"), 20);
        int to = Math.min(names.size(), pos + limit);
        JsonArray results = new JsonArray();
        for (String name : names.subList(Math.min(pos, to), to)) {
            String url = "http://" + q.header("Host") + "/media/gifs/" + name.replace(' ', '-') + ".gif";
            results.add(Json.obj("media", Json.list(Json.obj("tinygif", Json.obj("url", url)))));
        }
        // The last page has no next position (the composer's grid asks for more while one is given).
        JsonObject page = Json.obj("results", results);
        if (to < names.size()) {
            page.addProperty("next", String.valueOf(to));
        }
        return Response.ok(page);
    }

    /** An uploaded picture of a post. */
    Response picture(Request q) {
        Multipart.Part part = data().pictures.get(q.param("file"));
        if (part == null) {
            throw Response.detail(404, "Not found.");
        }
        return Response.bytes(200, part.contentType == null ? "image/jpeg" : part.contentType, part.data);
    }

    /** A one-pixel GIF. */
    Response gif(Request q) {
        byte[] gif = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAAAAAAALAAAAAABAAEAAAICRAEAOw==");
        return Response.bytes(200, "image/gif", gif);
    }

    Feed data() {
        return of(state);
    }

    // ---- rows as the app's models read them (FeedResponse, FeedDetailResponse, Comment)

    JsonObject userInfo(Request q, int pk) {
        State.User u = state.user(pk);
        State.Department d = state.department(u.department);
        JsonArray departments = new JsonArray();
        if (d != null) {
            departments.add(Json.obj("name", d.name));
        }
        return Json.obj("departments", departments, "email", u.email, "first_name", u.firstName,
                "last_name", u.lastName, "profile_img", q.url(u.profilePicUrl));
    }

    JsonObject row(Post p, Request q) {
        State.User me = q.user();
        JsonArray images = new JsonArray();
        for (int i = 0; i < p.images.size(); i++) {
            String url = p.images.get(i);
            images.add(Json.obj("id", i + 1, "image", url, "thumbnail_img_url", url, "display_img_url", url,
                    "large_img_url", url));
        }
        boolean owner = p.author == me.pk;
        JsonObject row = Json.obj("id", p.id, "createdBy", p.author, "title", p.title, "description", p.description,
                "created_on", AppreciationArea.CREATED.format(p.created), "images", images, "post_type", p.postType,
                "appreciation_count", p.claps.size(), "comments_count", p.comments.size(),
                "has_appreciated", p.claps.containsKey(me.pk), "created_by_user_info", userInfo(q, p.author),
                "is_owner", owner, "can_edit", owner, "can_delete", owner || me.isStaff, "priority", p.pinned(),
                "is_admin", me.isStaff, "poll_info", p.postType == 2 ? poll(p, me) : null);
        return row;
    }

    JsonObject poll(Post p, State.User me) {
        int total = 0;
        int most = 0;
        boolean voted = false;
        for (Answer a : p.answers) {
            total += a.voters.size();
            most = Math.max(most, a.voters.size());
            voted |= a.voters.contains(me.pk);
        }
        boolean active = p.pollActive();
        JsonArray answers = new JsonArray();
        for (Answer a : p.answers) {
            answers.add(Json.obj("id", a.id, "question", p.pollId, "answer_text", a.text, "votes", a.voters.size(),
                    "has_voted", a.voters.contains(me.pk),
                    "percentage", total == 0 ? 0 : a.voters.size() * 100 / total,
                    "is_winner", !active && most > 0 && a.voters.size() == most));
        }
        long hours = java.time.Duration.between(LocalDateTime.now(), p.created.plusDays(p.activeDays)).toHours();
        String remaining = !active ? null : hours >= 24 ? (hours / 24) + " days" : hours + " hours";
        return Json.obj("id", p.pollId, "question", p.title, "active_days", p.activeDays, "answers", answers,
                "is_poll_active", active, "poll_remaining_time", remaining, "total_votes", total,
                "user_has_voted", voted);
    }

    JsonObject comment(Comment c, Request q) {
        State.User me = q.user();
        return Json.obj("id", c.id, "post", c.post, "content", c.content, "createdBy", c.author,
                "created_on", AppreciationArea.CREATED.format(c.created), "commented_by_user_info", userInfo(q, c.author),
                "liked_count", c.likes.size(), "has_liked", c.likes.contains(me.pk), "count", c.likes.size());
    }

    /** The posts the caller sees: their organisation's, not reported by them; pinned first, newest first. */
    List<Post> visible(State.User me) {
        List<Post> out = new ArrayList<>();
        for (Post p : data().posts) {
            if (state.user(p.author).organization == me.organization && !p.flags.containsKey(me.pk)) {
                out.add(p);
            }
        }
        out.sort((a, b) -> a.pinned() != b.pinned() ? (a.pinned() ? -1 : 1) : b.created.compareTo(a.created));
        return out;
    }

    Post find(Request q) {
        int id = AppreciationArea.number(q.param("id"), 0);
        for (Post p : data().posts) {
            if (p.id == id && state.user(p.author).organization == q.user().organization) {
                return p;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    static <T> JsonObject page(Request q, List<T> rows, java.util.function.Function<T, JsonElement> toJson) {
        int page = AppreciationArea.number(q.query("page"), 1);
        int from = Math.min((page - 1) * 10, rows.size());
        int to = Math.min(from + 10, rows.size());
        JsonArray results = new JsonArray();
        rows.subList(from, to).forEach(r -> results.add(toJson.apply(r)));
        String next = to < rows.size()
                ? "http://" + q.header("Host") + "/" + q.path + "/?" + AppreciationArea.pageQuery(q, page + 1) : null;
        return Json.obj("count", rows.size(), "next", next, "previous", null, "results", results);
    }

    // ---- posts

    Response list(Request q) {
        return Response.ok(page(q, visible(q.user()), p -> row(p, q)));
    }

    Response detail(Request q) {
        Post p = find(q);
        JsonObject row = row(p, q);
        JsonArray clappers = new JsonArray();
        p.claps.forEach((pk, when) -> clappers.add(Json.obj("user_info", userInfo(q, pk))));
        row.add("appreciated_by", clappers);
        return Response.ok(row);
    }

    /** Title, description and the uploaded pictures (kept, each at its media/feed/ address) of a multipart body. */
    void fill(Post p, Request q) {
        String title = q.field("title");
        String description = q.field("description");
        if ((title == null || title.isBlank()) && (description == null || description.isBlank())
                && q.parts().stream().noneMatch(Multipart.Part::isFile)) {
            throw Response.fail(400, Json.obj("description", Json.list("A post needs a text or a picture.")));
        }
        p.title = title == null ? "" : title;
        p.description = description == null ? "" : description;
        List<String> images = new ArrayList<>();
        for (Multipart.Part part : q.parts()) {
            if (part.isFile()) {
                String name = "post_" + (data().pictures.size() + 1) + "_" + part.filename;
                data().pictures.put(name, part);
                images.add("http://" + q.header("Host") + "/media/feed/" + name);
            }
        }
        if (!images.isEmpty() || q.method.equals("POST")) {
            p.images = images;
        }
    }

    Response create(Request q) {
        Post p = new Post();
        p.author = q.user().pk;
        p.created = LocalDateTime.now();
        p.sharedWith = AppreciationArea.number(q.field("shared_with"), 0);
        fill(p, q);
        p.id = data().nextId++;
        data().posts.add(p);
        return Response.json(201, row(p, q));
    }

    Response edit(Request q) {
        Post p = find(q);
        if (p.author != q.user().pk) {
            throw Response.detail(403, "You do not have permission to perform this action.");
        }
        fill(p, q);
        return Response.ok(row(p, q));
    }

    Response delete(Request q) {
        Post p = find(q);
        if (p.author != q.user().pk && !q.user().isStaff) {
            throw Response.detail(403, "You do not have permission to perform this action.");
        }
        data().posts.remove(p);
        return Response.ok(Json.obj("message", "Post deleted."));
    }

    Response createPoll(Request q) {
        JsonObject body = q.json().isJsonObject() ? q.json().getAsJsonObject() : new JsonObject();
        String title = text(body, "title");
        JsonArray answers = body.has("answers") && body.get("answers").isJsonArray()
                ? body.getAsJsonArray("answers") : new JsonArray();
        int days = body.has("active_days") ? body.get("active_days").getAsInt() : 0;
        if (title.isBlank() || answers.size() < 2 || days < 1) {
            throw Response.fail(400, Json.obj("detail", "A poll needs a question, two answers and a duration."));
        }
        Post p = new Post();
        p.id = data().nextId++;
        p.pollId = p.id;
        p.author = q.user().pk;
        p.created = LocalDateTime.now();
        p.postType = 2;
        p.title = title;
        p.description = "";
        p.activeDays = days;
        p.sharedWith = body.has("shared_with") ? body.get("shared_with").getAsInt() : 0;
        for (JsonElement e : answers) {
            Answer a = new Answer();
            a.id = data().nextId++;
            a.text = e.getAsString();
            p.answers.add(a);
        }
        data().posts.add(p);
        return Response.json(201, row(p, q));
    }

    Response pin(Request q) {
        if (!q.user().isStaff) {
            throw Response.detail(403, "You do not have permission to perform this action.");
        }
        int id = AppreciationArea.number(q.field("feed_id"), 0);
        Post p = null;
        for (Post candidate : data().posts) {
            if (candidate.id == id) {
                p = candidate;
            }
        }
        if (p == null) {
            throw Response.detail(404, "Not found.");
        }
        if (p.pinned()) {
            p.pinnedUntil = null;
        } else {
            p.pinnedUntil = LocalDateTime.now().plusDays(AppreciationArea.number(q.field("priority_validity"), 7));
        }
        return Response.ok(Json.obj("id", p.id, "priority", p.pinned()));
    }

    // ---- comments

    Response comments(Request q) {
        Post p = find(q);
        return Response.ok(page(q, p.comments, c -> comment(c, q)));
    }

    Response comment(Request q) {
        Post p = find(q);
        String content = q.field("content");
        if (content == null || content.isBlank()) {
            throw Response.fail(400, Json.obj("content", Json.list("This field may not be blank.")));
        }
        Comment c = new Comment();
        c.id = data().nextId++;
        c.post = p.id;
        c.author = q.user().pk;
        c.content = content;
        c.created = LocalDateTime.now();
        p.comments.add(c);
        return Response.json(201, comment(c, q));
    }

    Response likeComment(Request q) {
        int id = AppreciationArea.number(q.param("id"), 0);
        for (Post p : visible(q.user())) {
            for (Comment c : p.comments) {
                if (c.id == id) {
                    int me = q.user().pk;
                    boolean liked = !c.likes.remove(me) && c.likes.add(me);
                    return Response.ok(Json.obj("count", c.likes.size(), "liked", liked,
                            "message", liked ? "Liked" : "Unliked", "user_info", userInfo(q, me)));
                }
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response searchUsers(Request q) {
        String term = q.query("term") == null ? "" : q.query("term").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (State.User u : state.users()) {
            String name = (u.firstName + " " + u.lastName).toLowerCase(Locale.ROOT);
            if (u.pk != q.user().pk && u.organization == q.user().organization && u.isActive && name.contains(term)) {
                out.add(Json.obj("pk", u.pk, "firstName", u.firstName, "lastName", u.lastName,
                        "profileUrl", q.url(u.profilePicUrl)));
            }
        }
        return Response.ok(out);
    }

    // ---- claps, votes, reports

    Response clap(Request q) {
        Post p = find(q);
        int me = q.user().pk;
        if (p.claps.remove(me) == null) {
            p.claps.put(me, LocalDateTime.now());
        }
        return Response.ok(Json.obj("appreciation_count", p.claps.size(), "has_appreciated", p.claps.containsKey(me),
                "user_info", userInfo(q, me)));
    }

    Response clappers(Request q) {
        Post p = find(q);
        List<Map.Entry<Integer, LocalDateTime>> rows = new ArrayList<>(p.claps.entrySet());
        return Response.ok(page(q, rows, e -> Json.obj("created_on", AppreciationArea.CREATED.format(e.getValue()),
                "user_info", userInfo(q, e.getKey()))));
    }

    Response vote(Request q) {
        Post p = find(q);
        // The body is a JSON object holding answer_id, sent as a JSON string by the app.
        JsonElement body = q.json();
        if (body.isJsonPrimitive()) {
            body = JsonParser.parseString(body.getAsString());
        } else if (body.isJsonNull()) {
            body = JsonParser.parseString(new String(q.body(), StandardCharsets.UTF_8));
        }
        int answerId = body.isJsonObject() && body.getAsJsonObject().has("answer_id")
                ? body.getAsJsonObject().get("answer_id").getAsInt() : 0;
        if (p.postType != 2 || !p.pollActive()) {
            throw Response.detail(400, "This poll is closed.");
        }
        int me = q.user().pk;
        for (Answer a : p.answers) {
            if (a.voters.contains(me)) {
                throw Response.detail(400, "You have already voted.");
            }
        }
        for (Answer a : p.answers) {
            if (a.id == answerId) {
                a.voters.add(me);
                return Response.ok(row(p, q));
            }
        }
        throw Response.detail(400, "Unknown answer.");
    }

    Response flag(Request q) {
        Post p = find(q);
        String reason = q.json().isJsonPrimitive() ? q.json().getAsString().trim() : "";
        if (reason.isEmpty()) {
            throw Response.detail(400, "A reason is required.");
        }
        p.flags.put(q.user().pk, reason);
        return Response.ok("Reported");
    }
}
