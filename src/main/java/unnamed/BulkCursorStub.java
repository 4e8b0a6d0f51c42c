/*
 * Turns an IBinder into a BulkCursor. A null binder gives null, and an in-process object
 * registered under the IBulkCursor descriptor is returned directly. Any other binder is wrapped in
 * a BulkCursorProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;

public abstract class BulkCursorStub extends Binder implements BulkCursor {
    public static BulkCursor asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        BulkCursor in = (BulkCursor) obj.queryLocalInterface("android.content.IBulkCursor");
        if (in != null) {
            return in;
        }
        return new BulkCursorProxy(obj);
    }
}
