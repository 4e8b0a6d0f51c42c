/*
 * Throwable suppressor whose suppress hook has no effect on either throwable.
 */
package unnamed;

public final class JvmSuppressingExceptionHandler extends ThrowableSuppressor {

    // Ignores both exceptions.
    @Override
    public final void suppress(Throwable cause, Throwable cause2) {
    }
}
