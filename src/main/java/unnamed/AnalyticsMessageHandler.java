/*
 * Routes a received analytics bundle to one of two receivers, chosen by the "_o" entry of its
 * params.
 */
package unnamed;

import android.os.Bundle;

public class AnalyticsMessageHandler implements AnalyticsBridge.MessageListener {
  public AnalyticsEventReceiver appListener;
  public AnalyticsEventReceiver fallbackListener;

  public void onMessage(int origin, Bundle bundle) {
    Logger logger = Logger.LOGGER;
    String message = "Received Analytics message: " + origin + " " + bundle;
    logger.isLoggable(3);
    String name = bundle.getString("name");
    // A bundle without a name is ignored. Missing params become an empty bundle, so the "_o"
    // lookup cannot hit null.
    if (name != null) {
      Bundle params = bundle.getBundle("params");
      if (params == null) {
        params = new Bundle();
      }

      AnalyticsEventReceiver listener;
      // Only an "_o" value equal to "clx" goes to appListener. Any other value, including none,
      // goes to fallbackListener. A null chosen receiver drops the event.
      if ("clx".equals(params.getString("_o"))) {
        listener = this.appListener;
      } else {
        listener = this.fallbackListener;
      }

      if (listener != null) {
        listener.onEvent(name, params);
      }
    }
  }
}
