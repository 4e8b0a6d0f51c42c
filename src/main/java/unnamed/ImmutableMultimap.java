/*
 * Wraps an immutable map from keys to immutable value collections and returns that map unchanged
 * as the multimap's map view.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class ImmutableMultimap<K, V> extends Multimap<K, V> implements Serializable
{
    public final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;

    public ImmutableMultimap(final ImmutableMap<K, ? extends ImmutableCollection<V>> map, final int size) {
        this.map = map;
    }

    @Override
    public final Map asMap() {
        return this.map;
    }
}
