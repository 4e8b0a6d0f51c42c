/*
 * Handles calls for the fused location provider callback interface named to the superclass. Code 1
 * has its payload read with i11.a and j01.CREATOR and passed to Q, and any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationProviderCallbackStub extends a11 implements l01 {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean f(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Q(i11.a(in, j01.CREATOR));
        return true;
    }
}
