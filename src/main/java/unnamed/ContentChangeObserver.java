/*
 * On any observed change, sets the shared SettingsCache.contentChanged flag to true; no Handler is
 * given.
 */
package unnamed;

import android.database.ContentObserver;

public final class ContentChangeObserver extends ContentObserver {

    public ContentChangeObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SettingsCache.contentChanged.set(true);
    }
}
