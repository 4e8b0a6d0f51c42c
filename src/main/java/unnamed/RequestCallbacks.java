/*
 * Callback contract for a request: onResult takes result data, and onFailure takes a fragment
 * manager and a message.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public interface RequestCallbacks {
  RequestCallbacks.Holder holder = RequestCallbacks.Holder.INSTANCE;

  void onResult(ResultData obj);

  void onFailure(FragmentManager fm, String msg);

  public static final class Holder {
    public static final RequestCallbacks.Holder INSTANCE = new RequestCallbacks.Holder();
  }
}
