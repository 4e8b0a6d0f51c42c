/*
 * Completion hook that hands failed tasks to a listener on a given executor. Successful and
 * canceled tasks return early, and nothing is dispatched once listener is null. That null check is
 * made under lock, while the dispatch runs outside the lock on executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CompletionListener<TResult> implements TaskCompletionListener<TResult> {
    public final Object lock = new Object();

    public final Executor executor;

    @GuardedBy("mLock")
    public TaskListener listener;

    public CompletionListener(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // The cast requires every task passed here to be a TaskHolder.
        if (task.isSuccessful() || ((TaskHolder) task).canceled) {
            return;
        }

        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new ListenerDispatch(this, task));
    }
}
