/*
 * Continuation that logs the task's exception with the text "Error fetching settings." when l()
 * returns false and the default logger accepts level 6. It returns null in every case.
 */
package unnamed;

import android.util.Log;

public class SettingsFetchContinuation implements Continuation<Void, Object> {
    public SettingsFetchContinuation(SettingsController settingsController){}

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (!task.l()) {
            Logger logger = Logger.defaultLogger;
            Exception exception = task.getException();
            if (logger.isLoggable(6)) {
                Log.e(logger.tag, "Error fetching settings.", exception);
                return null;
            }
        }
        return null;
    }
}
