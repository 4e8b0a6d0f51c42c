/*
 * Declares cancelling a pending action and setting its delay as a long.
 */
package unnamed;

public interface Cancellable
{
    void cancel();

    void setDelay(final long p0);
}
