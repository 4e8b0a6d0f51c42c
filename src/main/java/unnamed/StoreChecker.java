/*
 * Decides whether a selected store type is supported. Types 6 and 9 always are. Types 2 and 4 are,
 * unless Samsung Apps is installed and enabled and fallback is disallowed. All other types are
 * not.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class StoreChecker {
    public final int storeType;
    public PackageManager packageManager;
    public final boolean allowSamsungFallback;

    public StoreChecker(int selectedStore, boolean allowSamsungFallback) {
        this.storeType = selectedStore;
        this.allowSamsungFallback = allowSamsungFallback;
    }

    public final boolean isSamsungAppsEnabled() {
        // The constructor never sets packageManager, so the result is false until that field is
        // assigned.
        if (packageManager == null) {
            return false;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0);
            return packageInfo.applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean isSupportedStore() {
        switch (storeType) {
            case 6:
            case 9:
                return true;
            case 2:
            case 4:
                // For example, type 4 with Samsung Apps enabled and allowSamsungFallback false
                // gives false; with fallback true it gives true.
                if (isSamsungAppsEnabled() && !allowSamsungFallback) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }
}
