/*
 * Logs an event to the analytics tracker with origin "clx", then holds the calling thread until an
 * "_ae" event is reported back or the timeout runs out. deliver and onEventRecorded share the
 * latch field. deliver creates the latch before logging and clears it after the wait.
 * onEventRecorded counts it down only while it is set.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AnalyticsEventWaiter implements EventRecordedListener, ResultCallback5 {

    public final EventLogger2 analytics;
    public final Object lock = new Object();
    public final int timeoutAmount;
    public final TimeUnit timeoutUnit;

    public CountDownLatch latch;

    public AnalyticsEventWaiter(EventLogger2 analytics, int timeoutAmount, TimeUnit timeoutUnit) {
        this.analytics = analytics;
        this.timeoutAmount = timeoutAmount;
        this.timeoutUnit = timeoutUnit;
    }

    /**
     * Logs the event with origin "clx" and blocks until an "_ae" event is received or the timeout passes.
     */
    @Override
    public void deliver(String eventName, Bundle event) {
        // Only one deliver runs at a time, so each call owns the single latch. A second caller
        // waits here until the first is released or times out.
        synchronized (lock) {
            // 3 is the debug log level; the result is not used
            Logger.LOGGER.isLoggable(3);
            // The latch exists before logEvent is called, so an "_ae" reported while logging is
            // still under way releases this wait.
            latch = new CountDownLatch(1);

            analytics.tracker.logEvent("clx", eventName, event);

            Logger.LOGGER.isLoggable(3);

            try {
                if (latch.await(timeoutAmount, timeoutUnit)) {
                    Logger.LOGGER.isLoggable(3);
                } else {
                    Logger.LOGGER.isLoggable(3);
                }
            } catch (InterruptedException e) {
                Logger.LOGGER.isLoggable(3);
            }
            // With the latch cleared, onEventRecorded does nothing until the next deliver.
            latch = null;
        }
    }

    @Override
    public void onEventRecorded(String eventName, Bundle eventParams) {
        // A local copy makes the null check and countDown act on the same latch, even if deliver
        // clears the field in between.
        CountDownLatch latch = this.latch;
        if (latch == null) {
            return;
        }

        if ("_ae".equals(eventName)) {
            latch.countDown();
        }
    }
}
