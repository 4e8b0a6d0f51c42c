/*
 * Concrete LinkedNode subclass that adds no fields or behaviour of its own.
 */
package unnamed;

public class DefaultWrapper extends LinkedNode {
}
