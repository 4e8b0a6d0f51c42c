/*
 * Handler on the given looper; when its timeout fires, it calls set(true) on the callback's host.
 */
package unnamed;

import android.os.Looper;
import android.os.RemoteException;

public final class TimeoutHandler extends HandlerBase {
  public HandlerSupport.Callback2 callback;

  public TimeoutHandler(Looper looper, HandlerSupport.Callback2 callback2) {
    super(looper);
    this.callback = callback2;
  }

  @Override
  public final void onTimeout() throws RemoteException {
    callback.host.set(true);
  }
}
