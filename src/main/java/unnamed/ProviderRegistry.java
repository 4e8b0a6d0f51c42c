/*
 * Holds an Android Context, a ProviderSource and a name-keyed map of ProviderEntry objects that
 * starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {

  public final Context context;
  public final ProviderSource registry;

  public final Map<String, ProviderEntry> entries = new HashMap<>();

  public ProviderRegistry(Context context, ProviderSource registry) {
    this.context = context;
    this.registry = registry;
  }

}
