/*
 * Reads GServices values through a singleton shared across the process. getInstance builds it
 * once: with the read permission it keeps the context and registers a content observer on the
 * contract URI, and without it the instance holds nulls and every lookup returns null. reset
 * unregisters that observer and drops the singleton, so the next getInstance builds it again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.util.Log;

import javax.annotation.Nullable;

public final class GservicesLoader implements GservicesSource {

  /**
   * Read and written under the class lock, in getInstance and in reset.
   */
  public static GservicesLoader instance;

  @Nullable
  public final Context context;

  @Nullable
  public final ContentObserver observer;

  public GservicesLoader(Context context) {
    this.context = context;
    observer = new GservicesObserver();
    // Passing true also delivers changes for URIs beneath CONTENT_URI.
    context
        .getContentResolver()
        .registerContentObserver(GservicesContract.CONTENT_URI, true, observer);
  }

  public GservicesLoader() {
    this.context = null;
    this.observer = null;
  }

  public static GservicesLoader getInstance(Context context) {
    synchronized (GservicesLoader.class) {
      if (instance == null) {
        boolean hasGServicesPermission =
            CompatUtils.checkPermission(
                    context, "com.google.android.providers.gsf.permission.READ_GSERVICES")
                == PackageManager.PERMISSION_GRANTED;

        // The permission is checked only when the instance is first created; a later grant takes
        // effect only after reset.
        instance = hasGServicesPermission ? new GservicesLoader(context) : new GservicesLoader();
      }
      return instance;
    }
  }

  public static synchronized void reset() {
    if (instance != null && instance.context != null && instance.observer != null) {
      instance.context.getContentResolver().unregisterContentObserver(instance.observer);
    }
    instance = null;
  }

  @Override
  public Object getValue(final String key) {
    if (context == null) {
      return null;
    }
    // Errors of these two kinds are logged and turned into null, so callers get the same null for
    // a missing value, a failed read or no permission.
    try {
      return (String) ParcelUtils.callSafely(new GservicesValueCallable(this, key));
    } catch (IllegalStateException | SecurityException e) {
      String valueOf = String.valueOf(key);
      Log.e(
          "GservicesLoader",
          valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf) : new String("Unable to read GServices for: "),
          e);
      return null;
    }
  }
}
