package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A cancellable unit of background work that is an element of a coroutine context.
 */
public interface Job extends CoroutineContext.ContextElement {
    /**
     * Attaches the given child job to this job.
     */
    ChildHandle attachChild(ChildJob child);

    /**
     * Returns whether this job is active.
     */
    boolean isActive();

    /**
     * Starts this job if it was not started yet.
     */
    boolean start();

    /**
     * Cancels this job with the given cancellation cause.
     */
    void cancel(CancellationException cause);

    /**
     * Returns the exception that describes why this job was cancelled.
     */
    CancellationException getCancellationException();

    /**
     * Registers a handler that is invoked on completion of this job.
     */
    JobRegistration invokeOnCompletionWithOptions(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    /**
     * Key identifying a job in a coroutine context.
     */
    Key key = Key.INSTANCE;
    /**
     * Singleton key under which a job is stored and looked up in a coroutine context.
     */
    final class Key implements CoroutineContext.ContextKey<Job> {
        /**
         * Shared instance; the interface's key field points at it, so compare keys by identity.
         */
        public static final Key INSTANCE = new Key();

        static {
            // Reads the exception handler's key so that its class is initialised together with this one.
            CoroutineExceptionHandler.a handlerKey = CoroutineExceptionHandler.d;
        }
    }
}
