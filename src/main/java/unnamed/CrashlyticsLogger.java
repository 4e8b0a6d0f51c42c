/*
 * Wraps Android's Log under a single tag; LOGGER is a shared instance tagged for Crashlytics.
 */
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger LOGGER = new CrashlyticsLogger("FirebaseCrashlytics");

    public final String tag;
    public int logLevel;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        this.logLevel = 4;
    }

    /**
     * Levels at or above logLevel pass directly: with the default 4, level 6 passes, while level 3
     * falls back to Log.isLoggable for the tag.
     */
    public final boolean isLoggable(int level) {
        if(logLevel <= level) {
            return true;
        } else return Log.isLoggable(tag, level);
    }

    public void logDebug(String s, Throwable fatalException) {
        this.isLoggable(3);
    }

    public void logError(String message) {
        if(isLoggable(6)) {
            Log.e(tag, message, null);
        }
    }

    public void logErrorWithCause(String s, Throwable ex) {
        if(isLoggable(6)) {
            Log.e(tag, s, ex);
        }
    }
}
