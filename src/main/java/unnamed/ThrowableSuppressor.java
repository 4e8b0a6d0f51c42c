/*
 * Declares one abstract operation taking a target and a suppressed throwable.
 */
package unnamed;

public abstract class ThrowableSuppressor {
    public abstract void suppress(Throwable target, Throwable suppressed);
}
