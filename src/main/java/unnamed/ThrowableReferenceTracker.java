/*
 * Holds shared state only: a thread-safe map from ThrowableWeakReference keys to lists of
 * Throwables, and a ReferenceQueue of Throwables. No methods act on them here.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableReferenceTracker {

    public final ConcurrentHashMap<ThrowableWeakReference, List<Throwable>> exceptions =
            new ConcurrentHashMap<ThrowableWeakReference, List<Throwable>>(
                    /* initial capacity */ 16,
                    /* load factor */      0.75f,
                    /* concurrency level */    10);

    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();
}
