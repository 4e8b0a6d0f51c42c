/*
 * Read-only view of a flag's closed, enabled and ready states plus a timestamp.
 */
package unnamed;

public interface FlagSource2 {
    boolean isClosed();
    long getTimestamp();
    boolean isEnabled();
    boolean isReady();
}
