package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session and settings store: one SharedPreferences file ("token", the file the auth
 * header and the injected preferences read) with an editor kept open for callers that write to it.
 */
public class SharedDatabase {
    private static SharedDatabase instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SharedDatabase(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("token", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized SharedDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SharedDatabase(context);
        }
        return instance;
    }

    /** True once a login has stored the user's data ("is_data", set by navigateAfterLogin). */
    public boolean isEnabled() {
        return preferences.getBoolean("is_data", false);
    }
}
