/*
 * An ImplementationMarker with no fields or behavior of its own.
 */
package unnamed;

public final class NoopImplementation implements ImplementationMarker {}
