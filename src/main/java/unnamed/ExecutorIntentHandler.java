/*
 * Implements IntentResultProvider by wrapping the intent in an IntentResultTask and handing it to
 * ParcelUtils.call with the stored executor, returning the Task that yields the integer result
 * code.
 */
package unnamed;

import android.content.Intent;

import java.util.concurrent.ExecutorService;

public class ExecutorIntentHandler implements IntentResultProvider {

    public final ExecutorService executor;

    public ExecutorIntentHandler(ExecutorService executor) {
        this.executor = executor;
    }


    @Override
    public Task<Integer> requestResultCode(Intent intent) {
        return ParcelUtils.call(executor, new IntentResultTask(intent));
    }

}
