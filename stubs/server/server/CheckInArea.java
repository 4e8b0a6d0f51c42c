// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Checking in at a place by its QR code (QrCheckInFragment):
 * <ul>
 * <li>{@code POST /profiles/api/location_based_check_in/} (token, form {@code qr_code, checkin_datetime}):
 *     records the check-in at the caller's organisation's place with that code and answers
 *     {@code {qr_code, checkin_datetime, user, organization, transaction}}; a place that gives points
 *     credits them to the caller, and {@code transaction} numbers that credit (0: none). An unknown
 *     code is 400 with a JSON list of messages.</li>
 * </ul>
 * Places come from the seed key {@code check_in_places}: {@code [{pk, name, qr_code, organization, points}]}.
 */
public final class CheckInArea implements Area {
    public static final String UNKNOWN_CODE = "This QR code does not belong to any check-in place";

    /** A place people check in at, known by its QR code. */
    public static final class Place {
        public int pk;
        public String name;
        public String qrCode;
        public int organization;
        public int points;
    }

    /** One check-in. */
    public static final class CheckIn {
        public int user;
        public int place;
        public String qrCode;
        public String checkinDatetime;
        public int transaction;
    }

    /** The places, and the check-ins made so far, oldest first. */
    public static final class CheckIns {
        public final List<Place> places = new ArrayList<>();
        public final List<CheckIn> all = new ArrayList<>();
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("POST", "profiles/api/location_based_check_in/", this::checkIn);
    }

    /** The places and check-ins kept in the state (made from the seed on first use). */
    public static CheckIns of(State state) {
        return state.part(CheckIns.class, () -> {
            CheckIns c = new CheckIns();
            JsonElement seed = state.seed("check_in_places");
            if (seed.isJsonArray()) {
                c.places.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Place>>() { }.getType()));
            }
            return c;
        });
    }

    Response checkIn(Request q) {
        State.User me = q.user();
        String code = q.field("qr_code");
        CheckIns data = of(state);
        Place place = null;
        for (Place p : data.places) {
            if (p.organization == me.organization && p.qrCode.equals(code)) {
                place = p;
            }
        }
        if (place == null) {
            throw Response.fail(400, Json.list(UNKNOWN_CODE));
        }
        CheckIn c = new CheckIn();
        c.user = me.pk;
        c.place = place.pk;
        c.qrCode = code;
        c.checkinDatetime = q.field("checkin_datetime");
        if (place.points > 0) {
            me.points += place.points;
            c.transaction = HistoryArea.record(state, me.pk, place.points, "Check-in", "Checked in at " + place.name).pk;
        }
        data.all.add(c);
        return Response.ok(Json.obj("qr_code", c.qrCode, "checkin_datetime", c.checkinDatetime, "user", me.pk,
                "organization", me.organization, "transaction", c.transaction));
    }
}
