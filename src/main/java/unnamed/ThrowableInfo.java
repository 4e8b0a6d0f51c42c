/*
 * Snapshot of a throwable's localized message, class name and filtered stack trace. It is built
 * recursively, so the cause chain becomes a linked chain of ThrowableInfo ending in null.
 */
package unnamed;

public class ThrowableInfo {

    public final String message;

    public final String className;

    public final StackTraceElement[] stackTrace;

    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceFilter stackTrimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = stackTrimmer.filterStackTrace(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        if (cause != null) {
            this.cause = new ThrowableInfo(cause, stackTrimmer);
        } else {
            this.cause = null;
        }
    }
}
