/*
 * Gathers fitness read results that arrive in several batches into one result, and completes the
 * task source once the number of batches received equals the batch count of the combined result.
 */
package unnamed;

import android.util.Log;

public final class DataReadResultCallback extends DataReadCallbackStub
{
    public final CompletionSource<FitnessReadResult> completionSource;
    public FitnessReadResult result = null;
    public int receivedCount = 0;

    public DataReadResultCallback(CompletionSource completionSource, CallbackOwner owner) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onDataRead(FitnessReadResult batch) {
        // Locks the object so that batches arriving concurrently merge without losing updates.
        synchronized (this) {
            Log.isLoggable("Fitness", 2);
            if (this.result == null) {
                this.result = batch;
            } else {
                this.result.merge(batch);
            }
            // For example, with a batchCount of 3 the third call completes the source.
            ++this.receivedCount;
            // complete once every expected batch has arrived
            if (this.receivedCount == this.result.batchCount) {
                this.completionSource.setResult(this.result);
            }
        }
    }
}
