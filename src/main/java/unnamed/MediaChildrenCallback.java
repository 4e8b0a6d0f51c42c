/*
 * Passes framework MediaBrowser subscription callbacks on to an EventSink. Loaded children go to
 * dispatchEvent and errors go to notifyEvent, each with the parent id and the options bundle.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class MediaChildrenCallback<T extends EventSink> extends MediaBrowserCallbackBase<T> {
    public MediaChildrenCallback(T eventSink) {
        super(eventSink);
    }

    @Override
    public void onChildrenLoaded(String parentId,
            List<MediaBrowser.MediaItem> children, Bundle options) {
        // Sets the support library's class loader on the options bundle before the sink reads it,
        // so parcelable extras in it can be unparcelled.
        MediaSessionCompat.ensureClassLoader(options);
        ((EventSink) callback).dispatchEvent(parentId, children, options);
    }

    @Override
    public void onError(String parentId, Bundle options) {
        MediaSessionCompat.ensureClassLoader(options);
        ((EventSink) callback).notifyEvent(parentId, options);
    }
}
