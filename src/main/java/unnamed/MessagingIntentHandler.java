/*
 * Turns an incoming messaging intent into a Task that yields a result code. A base64 gcm.rawData64
 * extra is first decoded into a byte-array rawData extra. When the isAtLeastO check passes, the
 * app targets SDK 26 or higher and the intent lacks FLAG_RECEIVER_FOREGROUND, the intent is queued
 * through a shared static ServiceRegistry with a 9000 ms timeout. Otherwise a StartServiceCallable
 * runs on the executor and a ServiceResultContinuation follows it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public class MessagingIntentHandler implements IntentResultProvider {
  public static final Object lock = new Object();
  @GuardedBy("lock")
  public static ServiceRegistry serviceRegistry;

  public final Context context;
  public final ExecutorService executor;

  public MessagingIntentHandler(Context context, ExecutorService executorService) {
    this.executor = executorService;
    this.context = context;
  }

  @Override
  public Task<Integer> requestResultCode(final Intent intent) {

    if (intent.getStringExtra("gcm.rawData64") != null) {
      // Base64.decode throws IllegalArgumentException on malformed input, which fails this call
      // before any task is created.
      byte[] byteData = Base64.decode(intent.getStringExtra("gcm.rawData64"), Base64.DEFAULT);
      intent.putExtra("rawData", byteData);
      intent.removeExtra("gcm.rawData64");
    }
    final Context context = this.context;
    // True only when all three conditions hold; only then is the registry path taken instead of
    // the executor call.
    final boolean isFlagSet = (ParcelUtils.isAtLeastO() &&
            context.getApplicationInfo().targetSdkVersion >= 26) &&
            (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) == 0;

    if (!isFlagSet) {
      return ParcelUtils.callAsync(executor, new StartServiceCallable(context, intent))
              .continueWithTask(executor, new ServiceResultContinuation(context, intent));
    }
    return dispatchIntent(context, intent);
  }

  public static Task<Integer> dispatchIntent(Context context, Intent intent) {
    final ServiceRegistry registry;

    Log.isLoggable("FirebaseInstanceId", 3);
    // The registry is created once, under lock, with the first context seen, and every later call
    // shares it.
    synchronized (lock) {
      if (serviceRegistry == null) {
        serviceRegistry = new ServiceRegistry(context, "com.google.firebase.MESSAGING_EVENT");
      }
      registry = serviceRegistry;
    }
    Task result;
    synchronized (registry) {
      Log.isLoggable("FirebaseInstanceId", 3);
      // After 9000 ms the scheduler runs a TimeoutTask for this request.
      final long TIMEOUT_MS = 9000;
      ServiceRegistry.WakeupRequest runnable = new ServiceRegistry.WakeupRequest(intent);
      ScheduledExecutorService scheduler = registry.executor;
      ScheduledFuture<?> timeout =
              scheduler.schedule(
                      new TimeoutTask(runnable),
                      TIMEOUT_MS,
                      TimeUnit.MILLISECONDS);
      TaskImpl task = runnable.taskSource.task;
      // CancelTask gets the timeout future and is added as a completion listener on the request's
      // task.
      CancelTask cancelTask = new CancelTask(timeout);
      ListenerQueue listeners = task.listenerQueue;
      ExecutorHelper.ensureExecutor(scheduler);
      listeners.add(new CompletionListener<>(scheduler, cancelTask));
      task.flushIfComplete();
      // Queueing and processing both happen while holding the registry's lock, so requests from
      // concurrent calls are added one at a time.
      registry.queue.add(runnable);
      registry.processQueue();
      result = runnable.taskSource.task;
    }
    return result.continueWith(DirectExecutor.INSTANCE, DispatchResultContinuation.INSTANCE);
  }

  public static final Integer getUnknownResultCode() throws Exception {
    return -1;
  }

  public static final Integer getForbiddenCode() throws Exception {
    return 403;
  }
}
