/*
 * Keeps the launcher icon's unread badge and the stored count in step. Each new count is saved
 * through SharedDatabase and applied with ShortcutBadger, and the app shows the stored count again
 * at start.
 */
package unnamed;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtils {
    /** Shows the last stored count again when the app starts. */
    public static void initBadges(Context context) {
        // When no count has been stored yet, the fallback 0 leaves the icon without a badge.
        ShortcutBadger.applyCount(context, SharedDatabase.getInstance(context).preferences.getInt("badge_count", 0));
    }

    /** Stores the unread count and shows it on the launcher icon; 0 clears the badge. */
    public static void setBadgeCount(Context context, int count) {
        SharedDatabase.getInstance(context).setCount(count);
        ShortcutBadger.applyCount(context, count);
    }

    /** The unread count of the notification list, shown as the badge. */
    public static void updateBadge(Context context, int count) {
        setBadgeCount(context, count);
    }
}
