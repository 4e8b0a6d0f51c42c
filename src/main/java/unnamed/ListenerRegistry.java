/*
 * Holds listeners in insertion order without duplicates; removal is synchronized on the registry
 * instance.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {

    public final Set<Listener> listeners = new LinkedHashSet<>();

    public synchronized void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

}
