/*
 * Records once, at class load, whether the device runs below API level 24; the volatile flag can
 * be reassigned later.
 */
package unnamed;

import android.os.Build;

public class SdkVersionChecks {
    public static volatile boolean preApi24 = !isAtLeastApi24();

    public static boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
