/*
 * Supplies settings as a string map. DEFAULT is built once, from the values of a fresh builder.
 */
package unnamed;

import java.util.Map;

public interface SettingsProvider
{
    SettingsProvider DEFAULT = createDefault();

    static SettingsProvider createDefault()
    {
        final SettingsConfig.SettingsConfigBuilder builder = new SettingsConfig.SettingsConfigBuilder();
        return new SettingsConfig(builder.values);
    }

    Map<String, String> getValues();
}
