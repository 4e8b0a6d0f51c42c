/*
 * Single-method callback that accepts or rejects an int value.
 */
package unnamed;

public interface ComponentPredicate {
    boolean test(int i);
}
