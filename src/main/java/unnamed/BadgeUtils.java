package unnamed;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtils {
    /** Shows the last stored count again when the app starts. */
    public static void initBadges(Context context) {
        ShortcutBadger.applyCount(context, SharedDatabase.getInstance(context).preferences.getInt("badge_count", 0));
    }
}
