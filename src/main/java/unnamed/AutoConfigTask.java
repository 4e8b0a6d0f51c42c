/*
 * Runs as a success step in a task chain. The previous task's result, a PayloadCodec, is passed to
 * Configurator.performAutoConfiguration along with the stored configurator, name, settings and
 * executor, and with a final flag of true.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

public class AutoConfigTask implements SuccessContinuation {

    public final Configurator configurator;
    public final String configName;
    public final SettingsProvider settings;
    public final Executor executor;

    public AutoConfigTask(final Configurator configurator, final String configName, final SettingsProvider settings, final Executor executor) {
        this.configurator = configurator;
        this.configName = configName;
        this.settings = settings;
        this.executor = executor;
    }

    @Override
    public Task then(final Object o) throws Exception {
        PayloadCodec config = (PayloadCodec) o;
        try {
            Configurator.performAutoConfiguration(configurator, config, configName, settings, executor, true);
            return null;
        } catch (Exception e) {
            if (Logger.LOGGER.isLoggable(Log.ERROR)) {
                Log.e(Logger.LOGGER.tag, "Error performing auto configuration.", e);
            }
            throw e;
        }
    }

}
