/*
 * Fans lifecycle changes out to listeners held in a weak-keyed set, so a listener that nothing
 * else references drops out. Destroy calls onRetry, start calls onCancel and stop calls onRefresh.
 * A listener added later gets the call for the current state at once.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements ChangeListener {
    public final Set<StatusListener2> listeners = Collections.newSetFromMap(new WeakHashMap<StatusListener2, Boolean>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void onAdded(StatusListener2 l) {
        listeners.add(l);

        // Destroyed wins over started: after onStart then onDestroy, a new listener gets only
        // onRetry.
        if (destroyed) {
            l.onRetry();
        } else if (started) {
            l.onCancel();
        } else {
            l.onRefresh();
        }
    }

    @Override
    public void onRemoved(StatusListener2 l) {
        listeners.remove(l);
    }

    public void onDestroy() {
        destroyed = true;
        // Iterating a copy lets listeners add or remove themselves during a callback without a
        // ConcurrentModificationException on the set.
        for (StatusListener2 l : CollectionUtils.copyToList(listeners)) {
            l.onRetry();
        }
    }

    public void onStart() {
        started = true;
        for (StatusListener2 l : CollectionUtils.copyToList(listeners)) {
            l.onCancel();
        }
    }

    public void onStop() {
        started = false;
        for (StatusListener2 l : CollectionUtils.copyToList(listeners)) {
            l.onRefresh();
        }
    }
}
