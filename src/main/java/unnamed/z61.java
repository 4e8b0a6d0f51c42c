/*
 * Type with one method that returns its contents as a map from each key to a collection of values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface z61<K, V> {
   Map<K, Collection<V>> a();
}
