/*
 * Runs one queued intent through the service's handleIntent and then calls finish on it. The
 * Log.isLoggable result is discarded, and finish is skipped if handleIntent throws.
 */
package unnamed;

import android.util.Log;

public final class IntentRunnable implements Runnable {
    public final ServiceBinder service;
    public final QueuedIntent intent;

    public IntentRunnable(ServiceBinder service, QueuedIntent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Log.isLoggable("EnhancedIntentService", 3);
        this.service.service.handleIntent(this.intent.intent);
        this.intent.finish();
    }
}
