// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Facility check-in (drawer 6: FacilityCategoriesFragment, CheckInList, FacilityCheckinDetailView):
 * <ul>
 * <li>{@code GET facilities/api/categories/} (token): {@code [{pk, name}]}, the categories of the caller's
 *     organisation's facilities.</li>
 * <li>{@code GET facilities/api/categories/{pk}} (token): {@code {"facilities": [facility]}}, where a facility is
 *     {@code {pk, name, category, description, website, terms_and_conditions, thumbnail_img_url, display_img_url,
 *     points, locations: [{pk, name, address, coordinates: [lat, lng]}]}}.</li>
 * <li>{@code GET facilities/api/locations/?lng=..&lat=..} (token): {@code {"results": [...]}}, one row per location
 *     within {@link #NEARBY_METRES} of the point, the facility's fields flattened into it
 *     ({@code facility_id, facility_name, facility_category, facility_description, facility_website,
 *     facility_terms_and_conditions, facility_thumbnail, facility_display_img, pk, name, address,
 *     coordinates}).</li>
 * <li>{@code GET facilities/api/facilities/{pk}} (token): one facility.</li>
 * <li>{@code POST facilities/api/checkin/} (token, form {@code location, latitude, longitude}): records a check-in
 *     at that location when the caller is within {@link #CHECK_IN_METRES} of it, credits the facility's points
 *     (points ledger, reason naming the location) and answers {@code {pk, location, facility, points}}; a caller
 *     too far away gets 400 {@code {"detail": ...}}.</li>
 * </ul>
 * Seed keys {@code facility_categories} ({@code [{pk, name, organization}]}) and {@code facilities}
 * ({@code [{pk, category, name, ..., points, locations}]}).
 */
public final class FacilityArea implements Area {
    public static final int NEARBY_METRES = 5000;
    public static final int CHECK_IN_METRES = 200;
    public static final String TOO_FAR = "You are too far from this location to check in.";

    public static final class Category {
        public int pk;
        public String name;
        public int organization;
    }

    public static final class Location {
        public int pk;
        public String name;
        public String address;
        public List<Double> coordinates;
    }

    public static final class Facility {
        public int pk;
        public int category;
        public String name;
        public String description;
        public String website;
        public String termsAndConditions;
        public String thumbnailImgUrl;
        public String displayImgUrl;
        public int points;
        public List<Location> locations = new ArrayList<>();
    }

    /** One check-in at a facility's location. */
    public static final class CheckIn {
        public int pk;
        public int user;
        public int facility;
        public int location;
        public int transaction;
    }

    public static final class Facilities {
        public final List<Category> categories = new ArrayList<>();
        public final List<Facility> all = new ArrayList<>();
        public final List<CheckIn> checkIns = new ArrayList<>();
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "facilities/api/categories/", this::categories);
        router.auth("GET", "facilities/api/categories/{pk}", this::byCategory);
        router.auth("GET", "facilities/api/locations/", this::nearby);
        router.auth("GET", "facilities/api/facilities/{pk}", this::detail);
        router.auth("POST", "facilities/api/checkin/", this::checkIn);
    }

    public static Facilities of(State state) {
        return state.part(Facilities.class, () -> {
            Facilities f = new Facilities();
            JsonElement c = state.seed("facility_categories");
            if (c.isJsonArray()) {
                f.categories.addAll(Json.SEED.fromJson(c, new TypeToken<List<Category>>() { }.getType()));
            }
            JsonElement all = state.seed("facilities");
            if (all.isJsonArray()) {
                f.all.addAll(Json.SEED.fromJson(all, new TypeToken<List<Facility>>() { }.getType()));
            }
            return f;
        });
    }

    Category category(State.User me, int pk) {
        for (Category c : of(state).categories) {
            if (c.pk == pk && c.organization == me.organization) {
                return c;
            }
        }
        return null;
    }

    Response categories(Request q) {
        JsonArray out = new JsonArray();
        for (Category c : of(state).categories) {
            if (c.organization == q.user().organization) {
                out.add(Json.obj("pk", c.pk, "name", c.name));
            }
        }
        return Response.ok(out);
    }

    Response byCategory(Request q) {
        Category c = category(q.user(), parse(q.param("pk")));
        if (c == null) {
            throw Response.detail(404, "Not found.");
        }
        JsonArray out = new JsonArray();
        for (Facility f : of(state).all) {
            if (f.category == c.pk) {
                out.add(json(f, c));
            }
        }
        return Response.ok(Json.obj("facilities", out));
    }

    Response nearby(Request q) {
        double lat = Double.parseDouble(q.query("lat"));
        double lng = Double.parseDouble(q.query("lng"));
        JsonArray out = new JsonArray();
        for (Facility f : of(state).all) {
            Category c = category(q.user(), f.category);
            if (c == null) {
                continue;
            }
            for (Location l : f.locations) {
                if (metres(lat, lng, l) <= NEARBY_METRES) {
                    out.add(Json.obj("facility_id", f.pk, "facility_name", f.name, "facility_category", c.name,
                            "facility_description", f.description, "facility_website", f.website,
                            "facility_terms_and_conditions", f.termsAndConditions,
                            "facility_thumbnail", f.thumbnailImgUrl, "facility_display_img", f.displayImgUrl,
                            "pk", l.pk, "name", l.name, "address", l.address, "coordinates", l.coordinates));
                }
            }
        }
        return Response.ok(Json.obj("results", out));
    }

    Response detail(Request q) {
        Facility f = facility(q.user(), parse(q.param("pk")));
        if (f == null) {
            throw Response.detail(404, "Not found.");
        }
        return Response.ok(json(f, category(q.user(), f.category)));
    }

    Response checkIn(Request q) {
        State.User me = q.user();
        int locationPk = parse(q.field("location"));
        Facility facility = null;
        Location location = null;
        for (Facility f : of(state).all) {
            for (Location l : f.locations) {
                if (l.pk == locationPk && category(me, f.category) != null) {
                    facility = f;
                    location = l;
                }
            }
        }
        if (location == null) {
            throw Response.detail(404, "Not found.");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(q.field("latitude"));
            lng = Double.parseDouble(q.field("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            throw Response.detail(400, "Your location is required to check in.");
        }
        if (metres(lat, lng, location) > CHECK_IN_METRES) {
            throw Response.detail(400, TOO_FAR);
        }
        Facilities data = of(state);
        CheckIn c = new CheckIn();
        c.pk = data.checkIns.size() + 1;
        c.user = me.pk;
        c.facility = facility.pk;
        c.location = location.pk;
        if (facility.points > 0) {
            me.points += facility.points;
            c.transaction = HistoryArea.record(state, me.pk, facility.points, "Facility check-in",
                    "Checked in at " + location.name).pk;
        }
        data.checkIns.add(c);
        return Response.ok(Json.obj("pk", c.pk, "location", location.pk, "facility", facility.pk,
                "points", facility.points));
    }

    Facility facility(State.User me, int pk) {
        for (Facility f : of(state).all) {
            if (f.pk == pk && category(me, f.category) != null) {
                return f;
            }
        }
        return null;
    }

    static JsonObject json(Facility f, Category c) {
        return Json.obj("pk", f.pk, "name", f.name, "category", c.name, "description", f.description,
                "website", f.website, "terms_and_conditions", f.termsAndConditions,
                "thumbnail_img_url", f.thumbnailImgUrl, "display_img_url", f.displayImgUrl, "points", f.points,
                "locations", Json.tree(f.locations));
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw Response.detail(404, "Not found.");
        }
    }

    /** The distance in metres from the point to the location (haversine). */
    static double metres(double lat, double lng, Location l) {
        double dLat = Math.toRadians(l.coordinates.get(0) - lat);
        double dLng = Math.toRadians(l.coordinates.get(1) - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(l.coordinates.get(0))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
