// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events, announcements and greetings of the caller's organisation (EventsFragment,
 * CalendarMonthFragment, EventDetailActivity, BirthdayWishActivity):
 * <ul>
 * <li>{@code GET events/api/events/monthly/?date=yyyy-MM-dd} (token): the events starting in that
 *     date's month, by start: {@code [{id, start, end, name, description, type, thumbnail, address,
 *     points, coordinates: [longitude, latitude], rsvp_state, password, capacity, rsvp_deadline}]};
 *     {@code rsvp_state} is the caller's answer ("yes", "no" or "").</li>
 * <li>{@code GET events/api/events/{id}/} (token): one event, the same fields; 404 unknown.</li>
 * <li>{@code POST events/api/events/{id}/rsvp/} (token, form {@code rsvp_state} "yes" or "no"):
 *     records the caller's answer and answers the event; 400 {@code {detail}} when the answer is
 *     neither, the RSVP deadline has passed, or a "yes" finds the event full (capacity 0: no
 *     limit).</li>
 * <li>{@code GET events/api/announcements/monthly/?date=} (token): {@code [{id, start, end, name,
 *     description, type, thumbnail, display, url}]}.</li>
 * <li>{@code GET events/api/greetings/monthly/?date=} (token): the colleagues' birthdays and work
 *     anniversaries of that month: {@code [{id, day, month, date, type ("Birthday" or
 *     "Anniversary"), thumbnail, user_pk, user_first_name, user_last_name, user_email,
 *     years_completed}]}.</li>
 * <li>{@code POST push_notifications/api/notifications/} (token, JSON {@code sender, message,
 *     object_type, recipient, Is_read}): a greeting; it becomes a notification of the recipient
 *     (NotificationArea) and answers 201 with its pk. 400 for a blank message or an unknown
 *     recipient.</li>
 * <li>{@code GET photo_galleries/api/event_gallery/{id}/} (token): the event's photos, newest first,
 *     split as {@code {user_photos: [...], organizer_photos: [...]}}, each {@code {pk, title, caption,
 *     image, thumbnail_url, display_url, owner: {full_name}, can_edit}} ({@code can_edit}: the
 *     caller's own photo); 404 unknown event.</li>
 * <li>{@code POST photo_galleries/api/event_gallery/{id}/upload/} (token, multipart: {@code image}
 *     file, optional {@code title}, {@code caption}, {@code owner}): adds the caller's photo
 *     (201); 400 without an image.</li>
 * <li>{@code PUT photo_galleries/api/photos/{id}/} (token, form {@code caption}) and {@code DELETE}
 *     the same path: re-caption or delete the caller's own photo; 403 {@code {detail}} for another's,
 *     400 for a blank caption, 404 unknown.</li>
 * <li>{@code GET media/event_photos/{file}}: a photo's image.</li>
 * </ul>
 * Rows come from the seed key {@code events}: {@code {events: [...], announcements: [...], greetings:
 * [...], photos: [...]}} (a photo: {@code pk, event, owner} (user pk), {@code organizer}, {@code title},
 * {@code caption}; its image is a small picture made for it). Dates in the seed are relative to today, so that the current month always has rows:
 * {@code month} (0 this month, -1 the last), {@code day} and {@code time} (HH:mm) for an event's or
 * announcement's start, {@code hours} for its length, {@code deadline_days} (from today) for an
 * RSVP deadline; a greeting names its {@code user}, {@code type}, {@code month}, {@code day} and
 * {@code years_completed}.
 */
public final class EventsArea implements Area {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    public static final String CLOSED = "The RSVP for this event is closed";
    public static final String FULL = "This event is full";

    /** An event or an announcement. */
    public static final class Event {
        public int id;
        public int organization;
        public String name;
        public String description;
        public String type;
        public String thumbnail;
        public String address;
        public Integer points;
        public double[] coordinates;
        public String password;
        public int capacity;
        public String url;
        public int month;
        public int day;
        public String time;
        public int hours;
        public Integer deadlineDays;
        /** The answers by user pk: "yes" or "no". */
        public final Map<Integer, String> rsvps = new HashMap<>();
    }

    /** A birthday or work anniversary of a colleague. */
    public static final class Greeting {
        public int id;
        public int user;
        public String type;
        public int month;
        public int day;
        public int yearsCompleted;
    }

    /** A greeting sent. */
    public static final class Wish {
        public int sender;
        public int recipient;
        public String message;
        public String objectType;
        public int notification;
    }

    /** A photo of an event's gallery. */
    public static final class Photo {
        public int pk;
        public int event;
        public int owner;
        public boolean organizer;
        public String title;
        public String caption;
        public String contentType;
        public byte[] data;
    }

    /** The seeded rows and the greetings sent so far. */
    public static final class Calendar {
        public final List<Event> events = new ArrayList<>();
        public final List<Event> announcements = new ArrayList<>();
        public final List<Greeting> greetings = new ArrayList<>();
        public final List<Wish> wishes = new ArrayList<>();
        public final List<Photo> photos = new ArrayList<>();
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "events/api/events/monthly/", this::events);
        router.auth("GET", "events/api/events/{id}/", q -> Response.ok(eventJson(event(q), q.user())));
        router.auth("POST", "events/api/events/{id}/rsvp/", this::rsvp);
        router.auth("GET", "events/api/announcements/monthly/", this::announcements);
        router.auth("GET", "events/api/greetings/monthly/", this::greetings);
        router.auth("POST", "push_notifications/api/notifications/", this::greet);
        router.auth("GET", "photo_galleries/api/event_gallery/{id}/", this::gallery);
        router.auth("POST", "photo_galleries/api/event_gallery/{id}/upload/", this::upload);
        router.auth("PUT", "photo_galleries/api/photos/{id}/", this::caption);
        router.auth("DELETE", "photo_galleries/api/photos/{id}/", this::deletePhoto);
        router.open("GET", "media/event_photos/{file}", this::photoImage);
    }

    /** The calendar kept in the state (made from the seed on first use). */
    public static Calendar of(State state) {
        return state.part(Calendar.class, () -> {
            Calendar c = new Calendar();
            JsonElement seed = state.seed("events");
            if (seed.isJsonObject()) {
                JsonObject o = seed.getAsJsonObject();
                c.events.addAll(Json.SEED.fromJson(o.get("events"), new TypeToken<List<Event>>() { }.getType()));
                c.announcements.addAll(Json.SEED.fromJson(o.get("announcements"), new TypeToken<List<Event>>() { }.getType()));
                c.greetings.addAll(Json.SEED.fromJson(o.get("greetings"), new TypeToken<List<Greeting>>() { }.getType()));
                if (o.has("photos")) {
                    c.photos.addAll(Json.SEED.fromJson(o.get("photos"), new TypeToken<List<Photo>>() { }.getType()));
                }
            }
            return c;
        });
    }

    /** The first day of the month that the query's date names (today's when it is missing or bad). */
    static LocalDate monthOf(Request q) {
        try {
            return LocalDate.parse(q.query("date")).withDayOfMonth(1);
        } catch (NullPointerException | DateTimeParseException e) {
            throw Response.detail(400, "date must be yyyy-MM-dd");
        }
    }

    public static LocalDateTime start(Event e) {
        LocalDate day = LocalDate.now().withDayOfMonth(1).plusMonths(e.month).plusDays(e.day - 1);
        return day.atTime(java.time.LocalTime.parse(e.time == null ? "09:00" : e.time));
    }

    static JsonObject eventJson(Event e, State.User me) {
        LocalDateTime start = start(e);
        String rsvp = e.rsvps.getOrDefault(me.pk, "");
        String deadline = e.deadlineDays == null ? null : LocalDate.now().plusDays(e.deadlineDays).atTime(23, 59, 59).format(STAMP);
        List<Double> coordinates = new ArrayList<>();
        if (e.coordinates != null) {
            for (double d : e.coordinates) {
                coordinates.add(d);
            }
        }
        return Json.obj("id", e.id, "start", start.format(STAMP), "end", start.plusHours(e.hours).format(STAMP),
                "name", e.name, "description", e.description, "type", e.type, "thumbnail", e.thumbnail,
                "address", e.address, "points", e.points, "coordinates", coordinates, "rsvp_state", rsvp,
                "password", e.password == null ? "" : e.password, "capacity", e.capacity, "rsvp_deadline", deadline);
    }

    Response events(Request q) {
        LocalDate month = monthOf(q);
        State.User me = q.user();
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (Event e : of(state).events) {
                if (e.organization == me.organization && start(e).toLocalDate().withDayOfMonth(1).equals(month)) {
                    out.add(eventJson(e, me));
                }
            }
        }
        out.sort((a, b) -> a.get("start").getAsString().compareTo(b.get("start").getAsString()));
        return Response.ok(out);
    }

    Event event(Request q) {
        State.User me = q.user();
        for (Event e : of(state).events) {
            if (String.valueOf(e.id).equals(q.param("id")) && e.organization == me.organization) {
                return e;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response rsvp(Request q) {
        State.User me = q.user();
        String answer = q.field("rsvp_state");
        synchronized (state) {
            Event e = event(q);
            if (!"yes".equals(answer) && !"no".equals(answer)) {
                throw Response.detail(400, "rsvp_state must be yes or no");
            }
            if (e.deadlineDays != null && e.deadlineDays < 0) {
                throw Response.detail(400, CLOSED);
            }
            if (answer.equals("yes") && e.capacity > 0 && !"yes".equals(e.rsvps.get(me.pk))
                    && e.rsvps.values().stream().filter("yes"::equals).count() >= e.capacity) {
                throw Response.detail(400, FULL);
            }
            e.rsvps.put(me.pk, answer);
            return Response.ok(eventJson(e, me));
        }
    }

    Response announcements(Request q) {
        LocalDate month = monthOf(q);
        State.User me = q.user();
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (Event a : of(state).announcements) {
                LocalDateTime start = start(a);
                if (a.organization == me.organization && start.toLocalDate().withDayOfMonth(1).equals(month)) {
                    out.add(Json.obj("id", a.id, "start", start.format(STAMP), "end", start.plusHours(a.hours).format(STAMP),
                            "name", a.name, "description", a.description, "type", a.type, "thumbnail", a.thumbnail,
                            "display", a.thumbnail, "url", a.url == null ? "" : a.url));
                }
            }
        }
        return Response.ok(out);
    }

    Response greetings(Request q) {
        LocalDate month = monthOf(q);
        State.User me = q.user();
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (Greeting g : of(state).greetings) {
                LocalDate day = LocalDate.now().withDayOfMonth(1).plusMonths(g.month).plusDays(g.day - 1);
                State.User who = state.user(g.user);
                if (who != null && who.organization == me.organization && day.withDayOfMonth(1).equals(month)) {
                    out.add(Json.obj("id", g.id, "day", day.getDayOfMonth(), "month", day.getMonthValue(),
                            "date", day.toString(), "type", g.type, "thumbnail", who.profilePicUrl, "user_pk", who.pk,
                            "user_first_name", who.firstName, "user_last_name", who.lastName, "user_email", who.email,
                            "years_completed", g.yearsCompleted));
                }
            }
        }
        return Response.ok(out);
    }

    Response greet(Request q) {
        State.User me = q.user();
        String message = q.field("message");
        String recipient = q.field("recipient");
        String type = q.field("object_type");
        if (message == null || message.trim().isEmpty()) {
            throw Response.detail(400, "message may not be blank");
        }
        State.User to;
        try {
            to = state.user(Integer.parseInt(recipient));
        } catch (NumberFormatException e) {
            to = null;
        }
        if (to == null) {
            throw Response.detail(400, "Unknown recipient");
        }
        // The notification list names these types with a capital (Birthday, Anniversary).
        String objectType = type == null || type.isEmpty() ? "None" : Character.toUpperCase(type.charAt(0)) + type.substring(1);
        NotificationArea.Notification n = NotificationArea.add(state, to.pk, me.firstName + " " + me.lastName, message,
                objectType, String.valueOf(me.pk), null, null);
        Wish w = new Wish();
        w.sender = me.pk;
        w.recipient = to.pk;
        w.message = message;
        w.objectType = objectType;
        w.notification = n.pk;
        synchronized (state) {
            of(state).wishes.add(w);
        }
        return Response.json(201, Json.obj("pk", n.pk, "recipient", to.pk, "message", message));
    }

    static JsonObject photoJson(Photo p, State state, State.User me) {
        State.User owner = state.user(p.owner);
        String path = "/media/event_photos/" + p.pk + ".png";
        return Json.obj("pk", p.pk, "title", p.title == null ? "" : p.title, "caption", p.caption == null ? "" : p.caption,
                "image", path, "thumbnail_url", path, "display_url", path,
                "owner", Json.obj("full_name", owner == null ? "" : owner.firstName + " " + owner.lastName),
                "can_edit", p.owner == me.pk);
    }

    Response gallery(Request q) {
        State.User me = q.user();
        synchronized (state) {
            Event e = event(q);
            List<JsonObject> users = new ArrayList<>();
            List<JsonObject> organizers = new ArrayList<>();
            List<Photo> photos = of(state).photos;
            for (int i = photos.size() - 1; i >= 0; i--) {
                Photo p = photos.get(i);
                if (p.event == e.id) {
                    (p.organizer ? organizers : users).add(photoJson(p, state, me));
                }
            }
            return Response.ok(Json.obj("user_photos", users, "organizer_photos", organizers));
        }
    }

    Response upload(Request q) {
        State.User me = q.user();
        Multipart.Part image = q.part("image");
        synchronized (state) {
            Event e = event(q);
            if (image == null || image.data.length == 0) {
                throw Response.detail(400, "No image was sent.");
            }
            Calendar c = of(state);
            Photo p = new Photo();
            p.pk = c.photos.stream().mapToInt(x -> x.pk).max().orElse(0) + 1;
            p.event = e.id;
            p.owner = me.pk;
            p.title = q.field("title");
            p.caption = q.field("caption");
            p.contentType = image.contentType;
            p.data = image.data;
            c.photos.add(p);
            return Response.json(201, photoJson(p, state, me));
        }
    }

    /** The caller's own photo that the path names. */
    Photo ownPhoto(Request q) {
        for (Photo p : of(state).photos) {
            if (String.valueOf(p.pk).equals(q.param("id"))) {
                if (p.owner != q.user().pk) {
                    throw Response.detail(403, "You can only change your own photos.");
                }
                return p;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response caption(Request q) {
        String caption = q.field("caption");
        synchronized (state) {
            Photo p = ownPhoto(q);
            if (caption == null || caption.trim().isEmpty()) {
                throw Response.detail(400, "caption may not be blank");
            }
            p.caption = caption;
            return Response.ok(photoJson(p, state, q.user()));
        }
    }

    Response deletePhoto(Request q) {
        synchronized (state) {
            of(state).photos.remove(ownPhoto(q));
        }
        return Response.bytes(204, "application/json", new byte[0]);
    }

    /** The uploaded image, or for a seeded photo a small picture in a colour of its own. */
    Response photoImage(Request q) {
        synchronized (state) {
            for (Photo p : of(state).photos) {
                if ((p.pk + ".png").equals(q.param("file"))) {
                    if (p.data == null) {
                        return Response.solidPng(64, 48, (p.pk * 0x3F5A7B) & 0xFFFFFF);
                    }
                    return Response.bytes(200, p.contentType == null ? "image/png" : p.contentType, p.data);
                }
            }
        }
        throw Response.detail(404, "Not found.");
    }
}
