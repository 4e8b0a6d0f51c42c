package unnamed;

/**
 * Marker interface with no members; NONE is its shared instance.
 */
public interface EmptyMarker2 {
    // Shared instance with no behaviour of its own.
    EmptyMarker2 NONE = new EmptyMarker2() {
    };
}
