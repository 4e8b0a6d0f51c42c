/*
 * Issues a read for one DataType: when run with a connected client, it wraps itself in a
 * DataTypeResultListener and sends a DataTypeRequest carrying the type and that listener through
 * the interface returned by the client's A().
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataType;

public final class DataTypeReadOperation extends FitnessApiMethod {
    public final DataType dataType;

    public DataTypeReadOperation(ClientApi apiClient, DataType dataType) {
        super(apiClient);
        this.dataType = dataType;
    }

    @Override
    public final void m(ServiceBridge.Client anyClient) throws RemoteException {
        // The casts require the client to be a FitnessClient whose A() returns a ResultCallback4;
        // any other client throws ClassCastException before any request is sent.
        ServiceClient serviceClient = (FitnessClient) anyClient;
        DataTypeResultListener listener = new DataTypeResultListener(this);
        DataType dataType = this.dataType;
        ResultCallback4 resultCallback4 = (ResultCallback4) serviceClient.A();
        resultCallback4.N(new DataTypeRequest(dataType, null, listener));
    }
}
