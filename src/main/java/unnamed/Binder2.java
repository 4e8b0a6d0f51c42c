/*
 * Single-method callback that binds a value of any caller-chosen type DH.
 */
package unnamed;

public interface Binder2 {
    <DH> void bind(DH dh);
}
