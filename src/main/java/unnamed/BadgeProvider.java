/*
 * Contract for applying a badge count to a component, which may fail with ShortcutBadgeException,
 * and for reporting a list of package names.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface BadgeProvider {
    void applyBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getPackageNames();
}
