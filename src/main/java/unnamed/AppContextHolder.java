/*
 * Pairs a fixed Android Context with a mutable name and a loaded flag that starts false.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public final Context context;
    public boolean loaded = false;
    public String name;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
