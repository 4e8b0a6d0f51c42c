/*
 * When a successful reply Bundle contains the "google.messenger" key, this continuation repeats
 * the request through the owning MessengerRpc and returns the new task, unwrapped by
 * ResponseUnwrapper. Failed tasks and other replies are returned unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class MessengerTaskContinuation implements ResultCallback {
    public final MessengerRpc owner;
    public final Bundle extras;

    @Override
    public final Object onComplete(Task result) {
        if (result.isSuccessful()) {
            Bundle response = (Bundle) result.getResult();
            // A reply carrying the messenger flag sends the request again
            if (response != null && response.containsKey("google.messenger")) {
                result = owner.startRequest(extras).onSuccessTask(ImmediateExecutor.INSTANCE, ResponseUnwrapper.INSTANCE);
            }
        }
        return result;
    }

    public MessengerTaskContinuation(MessengerRpc owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }
}
