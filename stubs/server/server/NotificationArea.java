// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's notifications (NotificationListFragment, NotificationBottomSheet, MyfireBaseIntentService):
 * <ul>
 * <li>{@code GET push_notifications/api/notifications/?page=N} (token): ten a page, newest first:
 *     {@code {next, badge_counter, notifications: [{pk, sender, message, image, thumbnail_img_url,
 *     display_img_url, object_id, object_type, state, created, url}]}}; {@code next} is the next
 *     page's full URL or null, {@code badge_counter} the unread count, {@code state} "0" unread or
 *     "1" read.</li>
 * <li>{@code PUT push_notifications/api/notifications/{pk}/mark_read/} (token): state "1".</li>
 * <li>{@code DELETE push_notifications/api/notifications/{pk}/} (token): 204.</li>
 * <li>{@code GET push_notifications/api/notifications/delete_all/} (token): deletes all the caller's.</li>
 * <li>{@code GET push_notifications/api/badge_counter/} (token): {@code {badge_counter}}.</li>
 * <li>{@code GET media/notifications/{file}}: the picture a notification's {@code image} names (a PNG).</li>
 * </ul>
 * Rows come from the seed's {@code notifications} key; other areas add one with {@link #add} (an
 * appreciation received, a greeting ...), and {@link #pushData} is what the push for it carries.
 */
public final class NotificationArea implements Area {
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One notification of one user. */
    public static final class Notification {
        public int pk;
        public int user;
        public String sender;
        public String message;
        /** Path relative to the server root (media/notifications/...), or null. */
        public String image;
        public String thumbnailImgUrl;
        public String displayImgUrl;
        public String objectId;
        /** Event, Reward, Posts, Survey, None, Announcement, Birthday, Anniversary ... */
        public String objectType;
        /** "0" unread, "1" read. */
        public String state = "0";
        public String created;
        public String url;
    }

    /** All users' notifications, in the order they were made. */
    public static final class Notifications {
        final List<Notification> rows = new ArrayList<>();
        int lastPk;
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "push_notifications/api/notifications/", this::list);
        router.auth("GET", "push_notifications/api/notifications/delete_all/", this::deleteAll);
        router.auth("PUT", "push_notifications/api/notifications/{pk}/mark_read/", this::markRead);
        router.auth("DELETE", "push_notifications/api/notifications/{pk}/", this::delete);
        router.auth("GET", "push_notifications/api/badge_counter/", q -> Response.ok(Json.obj("badge_counter", unread(state, q.user().pk))));
        router.open("GET", "media/notifications/{file}", this::picture);
    }

    /** The notifications data, seeded on first use. */
    static Notifications data(State state) {
        synchronized (state) {
            return state.part(Notifications.class, () -> {
                Notifications n = new Notifications();
                JsonElement seed = state.seed("notifications");
                if (seed.isJsonArray()) {
                    List<Notification> rows = Json.SEED.fromJson(seed, new TypeToken<List<Notification>>() { }.getType());
                    for (Notification row : rows) {
                        n.rows.add(row);
                        n.lastPk = Math.max(n.lastPk, row.pk);
                    }
                }
                return n;
            });
        }
    }

    /** Adds an unread notification for the user (now) and returns it. */
    public static Notification add(State state, int userPk, String sender, String message, String objectType,
                                   String objectId, String image, String url) {
        synchronized (state) {
            Notifications data = data(state);
            Notification n = new Notification();
            n.pk = ++data.lastPk;
            n.user = userPk;
            n.sender = sender;
            n.message = message;
            n.image = image;
            n.objectId = objectId;
            n.objectType = objectType;
            n.created = LocalDateTime.now().format(CREATED);
            n.url = url;
            data.rows.add(n);
            return n;
        }
    }

    /** The user's notifications, newest first. */
    public static List<Notification> of(State state, int userPk) {
        synchronized (state) {
            List<Notification> out = new ArrayList<>();
            for (Notification n : data(state).rows) {
                if (n.user == userPk) {
                    out.add(0, n);
                }
            }
            return out;
        }
    }

    public static int unread(State state, int userPk) {
        int count = 0;
        for (Notification n : of(state, userPk)) {
            if ("0".equals(n.state)) {
                count++;
            }
        }
        return count;
    }

    /** The data message a push of this notification carries, as MyfireBaseIntentService reads it. */
    public static Map<String, String> pushData(State state, Notification n) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("message", n.message);
        data.put("object_id", n.objectId == null ? "" : n.objectId);
        data.put("object_type", n.objectType);
        data.put("image", n.image == null ? "" : n.image);
        data.put("pk", String.valueOf(n.pk));
        data.put("badge", String.valueOf(unread(state, n.user)));
        data.put("url", n.url == null ? "" : n.url);
        return data;
    }

    Response list(Request q) {
        int page = 1;
        try {
            page = q.query("page") == null ? 1 : Integer.parseInt(q.query("page"));
        } catch (NumberFormatException e) {
            throw Response.detail(404, "Invalid page.");
        }
        List<Notification> mine = of(state, q.user().pk);
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || (from >= mine.size() && page > 1)) {
            throw Response.detail(404, "Invalid page.");
        }
        JsonArray rows = new JsonArray();
        for (Notification n : mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE))) {
            rows.add(Json.obj(
                    "pk", n.pk,
                    "sender", n.sender,
                    "message", n.message,
                    "image", n.image,
                    "thumbnail_img_url", n.thumbnailImgUrl,
                    "display_img_url", n.displayImgUrl,
                    "object_id", n.objectId,
                    "object_type", n.objectType,
                    "state", n.state,
                    "created", n.created,
                    "url", n.url));
        }
        String next = from + PAGE_SIZE < mine.size()
                ? "http://" + q.header("Host") + "/push_notifications/api/notifications/?page=" + (page + 1)
                : null;
        return Response.ok(Json.obj(
                "next", next,
                "badge_counter", unread(state, q.user().pk),
                "notifications", rows));
    }

    Notification mine(Request q) {
        for (Notification n : of(state, q.user().pk)) {
            if (String.valueOf(n.pk).equals(q.param("pk"))) {
                return n;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response markRead(Request q) {
        mine(q).state = "1";
        return Response.ok(Json.obj("detail", "Marked as read."));
    }

    Response delete(Request q) {
        data(state).rows.remove(mine(q));
        return Response.bytes(204, "application/json", new byte[0]);
    }

    Response deleteAll(Request q) {
        data(state).rows.removeIf(n -> n.user == q.user().pk);
        return Response.ok(Json.obj("detail", "All notifications deleted."));
    }

    /** A small picture in a colour of its own for each name a notification's image path uses. */
    Response picture(Request q) {
        String path = "media/notifications/" + q.param("file");
        for (Notification n : data(state).rows) {
            if (path.equals(n.image)) {
                return Response.solidPng(64, 32, path.hashCode() & 0xFFFFFF);
            }
        }
        throw Response.detail(404, "Not found.");
    }
}
