/*
 * Contract for getting, as an asynchronous Task, the integer result code of an activity started
 * with a given Intent.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import android.content.Intent;

public interface IntentResultProvider {
  Task<Integer> getResultCodeFromActivityWithIntent(Intent intent);
}
