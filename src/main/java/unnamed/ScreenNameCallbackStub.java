/*
 * Stub bound to an EventIdService. execute asks that service's service field for the current
 * screen name and passes the callback to receive it. onError answers the same callback with null,
 * so it hears back on failure too.
 */
package unnamed;

import android.os.RemoteException;

public final class ScreenNameCallbackStub extends EventIdService.ScreenNameStub
{

    public final EventIdService client;
    public final ResultCallback callback;

    public ScreenNameCallbackStub(EventIdService eventidservice, ResultCallback resultcallback)
    {
        eventidservice.super(true);
        client = eventidservice;
        callback = resultcallback;
    }

    @Override
    public final void execute()
        throws RemoteException
    {
        client.service.getCurrentScreenName(callback);
    }

    @Override
    public final void onError()
    {
        callback.onResult(null);
    }
}
