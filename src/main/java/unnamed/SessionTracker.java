/*
 * Stores the last URI built from a path and a bundle in preferences, together with its timestamp.
 * It also reports whether that record is older than a configured timeout.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class SessionTracker {

    public final AppComponent app;

    public SessionTracker(AppComponent app) {
        this.app = app;
    }

    public void recordUri(String uriPath, Bundle params) {
        // Must run on the worker thread, and nothing is recorded while app is disabled.
        app.worker().checkOnWorkerThread();
        if (!app.isDisabled()) {
            String uri = null;

            // Only a non-empty bundle yields a URI. For example, a null path with {a: "1"} becomes
            // auto?a=1, while an empty bundle stores nothing.
            if (params != null && !params.isEmpty()) {
                if (uriPath == null || uriPath.isEmpty()) {
                    uriPath = "auto";
                }

                Uri.Builder builder = new Uri.Builder();
                builder.path(uriPath);

                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }

                uri = builder.build().toString();
            }

            if (TextUtils.isEmpty(uri)) {
                return;
            }

            app.prefs().lastUri.set(uri);
            app.prefs().lastUriTime.set(System.currentTimeMillis());
        }
    }

    /**
     * With no record the result is never stale. Otherwise, for example, last time 1000, timeout
     * 500 and now 1600 give 600 > 500, so it is stale; exact equality is not.
     */
    public boolean isStale() {
        if (!hasRecord()) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long lastRecordTime = app.prefs().lastUriTime.get();
        long sessionTimeout = app.config.getLong(null, ConfigFlags.URI_TIMEOUT);

        return currentTime - lastRecordTime > sessionTimeout;
    }

    public boolean hasRecord() {
        // A stored time of 0 or less counts as no record.
        return app.prefs().lastUriTime.get() > 0;
    }
}
