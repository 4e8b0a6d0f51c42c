/*
 * Lists four value shapes, each given a container flag that is true for VECTOR and PACKED_VECTOR.
 */
package unnamed;

public enum ValueShape {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    ValueShape(boolean isContainer) {
    }
}
