/*
 * Declares an empty abstract base with two type parameters and no members.
 */
package unnamed;

public abstract class BaseConverter<T, B> {
}
