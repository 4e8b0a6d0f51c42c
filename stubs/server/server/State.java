// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Everything the server knows, in memory: organisations, departments, users (with their passwords),
 * live tokens, the current one-time codes and registered push devices, seeded from seed.json. Calls
 * change it and tests read it. The router holds this object's lock while a handler runs, and every
 * public method here takes the same lock, so tests may call them from any thread.
 *
 * <p>seed.json has one top-level key per kind of row; this class reads {@code organizations},
 * {@code departments} and {@code users}. An area with rows of its own adds a top-level key, reads it
 * with {@link #seed(String)} and keeps its data in an object from {@link #part}.
 */
public final class State {

    public static final class Organization {
        public int pk;
        public String name;
        public String slug;
        /** The code new users give to join (register). */
        public String signupCode;
        public boolean hasPointCategories;
        public boolean hasDiscountCategories;
        public boolean cerraRewards;
        /** The organisation has the social feed (the dashboard's enable_news_feed). */
        public boolean enableNewsFeed;
        public Settings settings = new Settings();
        public Details details = new Details();

        /** organization_settings; the app reads the flags as text or int, so they are ints (0/1). A null is left out. */
        public static final class Settings {
            public Integer enableFacilityCheckin;
            public Integer enableReferralPage;
            public Integer stepActivityLimit;
            public Integer enableActivityTracker;
            public Integer hideWhatsOn;
            public Integer p2pPointsLimit;
            public Integer enableReceiptsUpload;
        }

        /** organization_details. */
        public static final class Details {
            public boolean emergencyServicesAvailable;
            /** #RRGGBB; the app passes it to Color.parseColor. */
            public String backgroundColor;
            /** Path relative to the server root, no leading slash. */
            public String logo;
        }
    }

    public static final class Department {
        public int pk;
        public String name;
        public String slug;
        public int organization;
    }

    public static final class User {
        public int pk;
        public String username;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String phoneNumber;
        /** Path relative to the server root, no leading slash. */
        public String profilePicUrl;
        public boolean isStaff;
        public boolean isActive = true;
        public boolean usingDefaultPassword;
        /** Two-factor by a one-time code: login answers require_twofa true and makes a code. */
        public boolean requireTwofa;
        public boolean requireEmailTwofa;
        /** Name of the connected activity tracker, or null. */
        public String connectedTracker;
        public String dateOfBirth;
        /** Shown by ExperianProfile as the date the user joined (yyyy-MM-dd). */
        public String weddingDate;
        public boolean isDobPublic;
        public String address;
        public String address2;
        public String realTitle;
        public String officialTitle = "";
        public boolean hideAppreciation;
        /** Points balance; the profile's rank counts the colleagues with more. */
        public int points;
        public int organization;
        public int department;
    }

    /** A push registration (push_notifications/api/gcm/). */
    public static final class Device {
        public final int user;
        public final String registrationId;
        public final String deviceId;

        Device(int user, String registrationId, String deviceId) {
            this.user = user;
            this.registrationId = registrationId;
            this.deviceId = deviceId;
        }
    }

    private final JsonObject seed;
    private final Map<Integer, Organization> organizations = new LinkedHashMap<>();
    private final Map<Integer, Department> departments = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, String> otps = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(JsonObject seed) {
        this.seed = seed;
        for (Organization o : rows("organizations", new TypeToken<List<Organization>>() { }.getType(),
                new ArrayList<Organization>())) {
            organizations.put(o.pk, o);
        }
        for (Department d : rows("departments", new TypeToken<List<Department>>() { }.getType(),
                new ArrayList<Department>())) {
            departments.put(d.pk, d);
        }
        for (User u : rows("users", new TypeToken<List<User>>() { }.getType(), new ArrayList<User>())) {
            users.put(u.pk, u);
        }
    }

    static State load(Path seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    private <T> T rows(String key, Type type, T empty) {
        JsonElement e = seed.get(key);
        return e == null || e.isJsonNull() ? empty : Json.SEED.fromJson(e, type);
    }

    // ---- seed and area data

    /** The seed rows under a top-level key (a copy), or JsonNull when the key is absent. */
    public synchronized JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** The data object an area keeps, made by {@code create} on first use. */
    public synchronized <T> T part(Class<T> type, Supplier<T> create) {
        return type.cast(parts.computeIfAbsent(type, k -> create.get()));
    }

    // ---- organisations, departments, users

    public synchronized Organization organization(int pk) {
        return organizations.get(pk);
    }

    public synchronized List<Organization> organizations() {
        return new ArrayList<>(organizations.values());
    }

    public synchronized Department department(int pk) {
        return departments.get(pk);
    }

    public synchronized List<Department> departments(int organization) {
        List<Department> out = new ArrayList<>();
        for (Department d : departments.values()) {
            if (d.organization == organization) {
                out.add(d);
            }
        }
        return out;
    }

    /** Adds an organisation an area seeds from its own key (sign-up companies). */
    public synchronized Organization addOrganization(Organization organization) {
        organizations.put(organization.pk, organization);
        return organization;
    }

    /** Adds a department an area seeds from its own key (a company's branches). */
    public synchronized Department addDepartment(Department department) {
        departments.put(department.pk, department);
        return department;
    }

    public synchronized User user(int pk) {
        return users.get(pk);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user (sign-up) with the next free pk, which it returns in the row. */
    public synchronized User addUser(User user) {
        int pk = 1;
        for (int k : users.keySet()) {
            pk = Math.max(pk, k + 1);
        }
        user.pk = pk;
        users.put(pk, user);
        return user;
    }

    /** The user a login name names: an email (any case) or a username. */
    public synchronized User userByLogin(String login) {
        if (login == null) {
            return null;
        }
        User u = userByEmail(login.trim());
        if (u != null) {
            return u;
        }
        for (User v : users.values()) {
            if (login.trim().equals(v.username)) {
                return v;
            }
        }
        return null;
    }

    /** The active user with this login name and password, or null. */
    public synchronized User authenticate(String login, String password) {
        User u = userByLogin(login);
        return u != null && u.isActive && u.password != null && u.password.equals(password) ? u : null;
    }

    // ---- tokens

    /** A new random token for the user (40 hex digits, like DRF's). Earlier tokens stay valid. */
    public synchronized String issueToken(User user) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x));
        }
        tokens.put(s.toString(), user.pk);
        return s.toString();
    }

    /** The user a live token belongs to, or null. */
    public synchronized User userForToken(String token) {
        Integer pk = tokens.get(token);
        return pk == null ? null : users.get(pk);
    }

    public synchronized void invalidateToken(String token) {
        tokens.remove(token);
    }

    /** Ends every session of the user. */
    public synchronized void invalidateTokens(User user) {
        tokens.values().removeIf(pk -> pk == user.pk);
    }

    public synchronized List<String> tokens(User user) {
        List<String> out = new ArrayList<>();
        tokens.forEach((t, pk) -> {
            if (pk == user.pk) {
                out.add(t);
            }
        });
        return out;
    }

    // ---- one-time codes

    /** Makes (and returns) a new 6-digit code for the user, replacing any earlier one. */
    public synchronized String newOtp(User user) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otps.put(user.pk, code);
        System.out.println("[stub-server] one-time code for " + user.email + ": " + code);
        return code;
    }

    /** The user's current code, or null when none is outstanding. */
    public synchronized String otp(User user) {
        return otps.get(user.pk);
    }

    /** The current code of the user with this email, or null. */
    public synchronized String otp(String email) {
        User u = userByEmail(email);
        return u == null ? null : otps.get(u.pk);
    }

    /** True, and the code is used up, when it is the user's current code. */
    public synchronized boolean useOtp(User user, String code) {
        String current = otps.get(user.pk);
        if (current == null || code == null || !current.equals(code.trim())) {
            return false;
        }
        otps.remove(user.pk);
        return true;
    }

    // ---- push devices

    /** Stores a push registration; the same registration id moves to the newest user and device. */
    public synchronized Device registerDevice(User user, String registrationId, String deviceId) {
        Device d = new Device(user.pk, registrationId, deviceId);
        devices.put(registrationId, d);
        return d;
    }

    public synchronized List<Device> devices(User user) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.user == user.pk) {
                out.add(d);
            }
        }
        return out;
    }
}
