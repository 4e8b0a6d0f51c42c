/*
 * Provides two executors: one posts tasks to the main looper, the other runs them synchronously on
 * the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutors {

  public static final Executor mainThreadExecutor = new Executor() {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      // Returns at once; the task runs later on the main thread.
      handler.post(command);
    }
  };

  public static final Executor directExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {
      command.run();
    }
  };
}
