/*
 * Callback that configures a ConfigBuilder using an Android Context.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface ContextConfigurator {
    void configure(Context context, ConfigBuilder builder);
}
