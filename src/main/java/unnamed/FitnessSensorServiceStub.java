/*
 * Binder server side for a fitness sensor interface: each handled transaction reads a parcelable
 * request and a callback binder from the incoming parcel, calls f.d() on the outer service, then
 * passes the request to one of f's methods. Code 1 sends f.a's list for the requested data types
 * back through the callback with Status.j. Codes 2 and 3 report Status.j when f.b or f.c returns
 * true and Status(13) when it returns false. Results travel only through the callbacks, and each
 * branch casts this to FitnessSensorService.a, so the stub works only as that subclass.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.service.FitnessSensorService;

import java.util.Collections;
import java.util.List;

public abstract class FitnessSensorServiceStub extends BinderStub implements IInterface {
    public FitnessSensorServiceStub() {
        super("com.google.android.gms.fitness.internal.service.IFitnessSensorService");
    }

    // Dispatches the incoming transaction by its code; unknown codes are not handled
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        StatusCallback statusCallback;
        if (i == 1) {
            DataTypesRequest request = (DataTypesRequest) ParcelReader.readParcelable(parcel, DataTypesRequest.CREATOR);
            RemoteResultCallback callback = DataSourcesCallbackStub.asInterface(parcel.readStrongBinder());
            FitnessSensorService.a stub = (FitnessSensorService.a) this;
            stub.f.d();
            // The request's list is wrapped read-only, so f.a cannot change the request's
            // dataTypes through the list it receives.
            List<ParcelItem> dataSources = stub.f.a(Collections.unmodifiableList(request.dataTypes));
            callback.onResult(new DataSourceResult(dataSources, Status.j));
        } else if (i == 2) {
            SensorRequest sensorRequest = (SensorRequest) ParcelReader.readParcelable(parcel, SensorRequest.CREATOR);
            statusCallback = StatusCallbackStub.asInterface(parcel.readStrongBinder());
            FitnessSensorService.a stub = (FitnessSensorService.a) this;
            stub.f.d();
            if (stub.f.b(sensorRequest)) {
                statusCallback.onStatus(Status.j);
            } else {
                statusCallback.onStatus(new Status(13));
            }
        } else if (i != 3) {
            return false;
        } else {
            ParcelHolder holder = (ParcelHolder) ParcelReader.readParcelable(parcel, ParcelHolder.CREATOR);
            statusCallback = StatusCallbackStub.asInterface(parcel.readStrongBinder());
            FitnessSensorService.a stub = (FitnessSensorService.a) this;
            stub.f.d();
            if (stub.f.c(holder.value)) {
                statusCallback.onStatus(Status.j);
            } else {
                statusCallback.onStatus(new Status(13));
            }
        }
        // Returning true marks the code as handled, and the reply parcel is left untouched because
        // every result goes back through a callback.
        return true;
    }
}
