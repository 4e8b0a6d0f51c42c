/*
 * Holds a j11 and hands back its A() result as an IInterface, passing any DeadObjectException to
 * the caller.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

public final class BinderHolder {
    public final j11 wrapper;

    public final IInterface getService() throws DeadObjectException {
        return this.wrapper.A();
    }

    public BinderHolder(j11 wrapper) {
        this.wrapper = wrapper;
    }
}
