/*
 * Marker interface whose shared EMPTY constant is an instance with no members.
 */
package unnamed;

public interface EmptyMarker {
    final static EmptyMarker EMPTY = new EmptyMarker() {
    };
}
