/*
 * Relays task completion to a listener on the given executor. The listener is checked under mLock.
 * Once the listener is null, nothing is posted.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class OnCompleteDispatcher<TResult> implements OnCompleteListener<TResult> {
  public final Executor executor;
  public final Object mLock = new Object();

  @GuardedBy("mLock")
  public CompleteListener<TResult> listener;

  public OnCompleteDispatcher(Executor executor, CompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    synchronized (mLock) {
      if (listener == null) {
        return;
      }
    }

    // Posted after the lock is released, so the executor never runs while mLock is held.
    executor.execute(new OnCompleteRunnable(this, task));
  }
}
