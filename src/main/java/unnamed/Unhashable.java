/*
 * Declares a single method, size, that returns an int.
 */
package unnamed;

public interface Unhashable {
    int size();
}
