/*
 * Abstract factory that builds a client handle from a context and client options.
 */
package unnamed;

import android.content.Context;

public abstract class ProviderFactory {
    public abstract ClientHandle createClient(Context context, ClientOptions clientOptionsData);
}
