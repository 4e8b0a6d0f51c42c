/*
 * Generic single-method source of a value of type V.
 */
package unnamed;

public interface ValueProvider<V> {
  V get();
}
