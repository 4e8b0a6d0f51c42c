package unnamed;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks requests and clears them when they stop being tracked.
 */
public class RequestTracker {
  // Requests in this set are held weakly, so tracking them does not keep them alive.
  public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  /**
   * Holds requests strongly, unlike the weak set. A request may be in either or both.
   */
  public final List<Request> requestList = new ArrayList<>();
  public boolean paused;

  /**
   * Stops tracking the given request and clears it if it was tracked.
   *
   * <p>Returns true if the request was null or was tracked, false otherwise.
   */
  public boolean cancelRequest(Request request) {
    boolean isTracked = true;
    if (request == null) {
      return isTracked;
    }

    isTracked = requests.remove(request);
    // The list removal sits left of || so it runs even when the set removal already succeeded.
    isTracked = requestList.remove(request) || isTracked;

    if (isTracked) {
      request.clear();
    }
    return isTracked;
  }

  @Override
  public String toString() {
    // numRequests counts only the weak set, not requestList.
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
  }
}
