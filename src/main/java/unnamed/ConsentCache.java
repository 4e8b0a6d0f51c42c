package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class ConsentCache {

    public static ConsentCache sharedInstance;

    public final SharedPreferences prefs;

    public ConsentCache(Context context) {
        // The preference file name is fixed, so all instances read and write the same store.
        prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    /**
     * Stores {@code currentMillis} under {@code userAgent} when nothing is stored yet or the stored
     * time is at least a day older.
     *
     * @param userAgent the preference key
     * @param currentMillis the current time in milliseconds
     * @return true if the time was stored, false otherwise.
     */
    public synchronized boolean tryRecordHeartbeat(String userAgent, long currentMillis) {
        // A missing key is recorded at once. Otherwise the stored time must be at least 86,400,000
        // ms old. For example, stored 1,000 and now 86,401,000 records the new time.
        final boolean contains = prefs.contains(userAgent);
        if (contains) {
            long key = currentMillis - prefs.getLong(userAgent, -1);
            boolean tryRecord = key >= TimeUnit.DAYS.toMillis(1);
            if (tryRecord) {
                // synchronized makes the check and the write atomic within this object, while
                // apply() writes to disk asynchronously.
                prefs.edit().putLong(userAgent, currentMillis).apply();
                return true;
            }
            return false;
        } else {
            prefs.edit().putLong(userAgent, currentMillis).apply();
            return true;
        }
    }
}
