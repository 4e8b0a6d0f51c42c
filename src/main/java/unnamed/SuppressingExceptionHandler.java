/*
 * Coroutine exception handler whose handling hook does nothing, so calling it has no effect.
 */
package unnamed;

public final class SuppressingExceptionHandler extends CoroutineExceptionHandlerBase {

    // Ignores both exceptions.
    @Override
    public final void handleException(Throwable cause, Throwable cause2) {
    }
}
