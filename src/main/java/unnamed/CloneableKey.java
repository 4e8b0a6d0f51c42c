/*
 * Marks a KeyProvider as also Cloneable and adds no methods of its own.
 */
package unnamed;

public interface CloneableKey extends KeyProvider, Cloneable {

}
