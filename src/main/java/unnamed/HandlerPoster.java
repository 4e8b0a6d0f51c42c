/*
 * Delivers queued event-bus subscriptions on the thread of a given Looper. enqueue adds a pending
 * post and sends a handler message only when no drain is active. handleMessage drains the queue
 * through the EventBus. The handlerActive flag is set and checked under this object's lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements Poster {

    public final PendingPostQueue queue;
    public final int maxMillisInOneTick;
    public final EventBus eventBus;
    public boolean handlerActive;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInOneTick) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInOneTick = maxMillisInOneTick;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(final Subscription callback, final Object attachedTo) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(callback, attachedTo);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        // A lock-free poll can miss a post that enqueue adds right after it, so
                        // the queue is polled again under the lock before handlerActive is
                        // cleared; otherwise that post would sit with no message scheduled.
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // e.g. with a 10 ms budget and subscribers taking 4 ms each, the third call ends
                // at 12 ms, so a new message is sent and the rest stay queued.
                if (timeInMethod >= maxMillisInOneTick) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Stays true only after a reschedule; any other exit, including a subscriber
            // exception, leaves it false.
            handlerActive = rescheduled;
        }
    }
}
