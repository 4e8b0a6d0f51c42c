/*
 * Marker interface whose type parameter must implement SelfBounded of itself.
 */
package unnamed;

public interface SelfBounded<T extends SelfBounded<T>> {}
