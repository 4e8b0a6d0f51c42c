/*
 * Runs each Runnable on the executor held by IOExecutorDispatcher, and hands any rejected task to
 * FallbackExecutor. Every method casts this to IOExecutorDispatcher to reach that executor, so a
 * subclass of another type throws ClassCastException. Equality and hashing go by the executor's
 * identity. close shuts the executor down only when it is an ExecutorService.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorDispatcher extends ClosableDispatcher {
    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        if (context == null) {
            KotlinChecks.throwParameterIsNull("context");
            // Even if throwParameterIsNull returns, throw null raises a NullPointerException, so a
            // null context never reaches the executor.
            throw null;
        }
        try {
            Executor executor = ((IOExecutorDispatcher) this).executor;
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            // A rejected block, for example one sent after close shut the executor down, is queued
            // on the fallback instead of being lost.
            FallbackExecutor.INSTANCE.enqueue(block);
        }

    }

    @Override
    public String toString() {
        return ((IOExecutorDispatcher) this).executor.toString();
    }

    @Override
    public void close() {
        final ExecutorService executor;
        if (!(((IOExecutorDispatcher) this).executor instanceof ExecutorService)) {
            executor = null;
        } else {
            executor = (ExecutorService) ((IOExecutorDispatcher) this).executor;
        }

        if (executor != null) {
            executor.shutdown();
        }

    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExecutorDispatcher && ((IOExecutorDispatcher) other).executor == ((IOExecutorDispatcher) this).executor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(((IOExecutorDispatcher) this).executor);
    }
}
