/*
 * Both getters read the static Build constants, so every instance returns the same model and
 * brand.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The phone's model and brand, as the user agent reports them.
 */
public class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }
}
