/*
 * Binds a ResultCallback to an EventIdService: generateId hands the callback to the owner's
 * service to produce an event id, while referrer answers it at once with null.
 */
package unnamed;

import android.os.RemoteException;

public final class EventIdCallbackStub extends EventIdService.ScreenNameStub {
   public EventIdCallbackStub(EventIdService owner, ResultCallback callback) {
      // ScreenNameStub is an inner class of EventIdService, so its constructor must be run on an
      // owner instance.
      owner.super(true);
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void referrer() {
      this.callback.onResult(null);
   }

   @Override
   public final void generateId() throws RemoteException {
      this.owner.service.generateEventId(this.callback);
   }

   public final EventIdService owner;
   public final ResultCallback callback;
}
