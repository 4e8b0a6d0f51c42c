package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served here; Google's config service can't be reached):
 * it keeps the in-app defaults as the active values. A fetch has no service to ask, so its task
 * fails and the defaults stay in force, as they do on a phone that is offline. Only a test's own
 * call to setActiveValues puts other values in force (as a fetch from the console would), until the
 * app sets its defaults again at its next start.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        active.putAll(defaults);
    }

    /** Fetches values not older than the given interval in seconds. */
    public Task<Void> fetch(long seconds) {
        return Tasks.forException(new IOException("Remote Config service is not reachable"));
    }

    public boolean activate() {
        return false;
    }

    /** Test-only: the values a fetched and activated config would hold. The app never calls it. */
    public void setActiveValues(Map<String, Object> values) {
        active.putAll(values);
    }

    public String getString(String key) {
        Object value = active.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here; Firebase also reads "1", "t", "yes", "y" and
        // "on" as true.
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        // A value that is not a number throws here; Firebase returns 0.
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }
}
