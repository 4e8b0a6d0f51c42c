/*
 * Ignores the payload and the options; it only asks the logger whether level 3 is loggable.
 */
package unnamed;

import android.os.Bundle;

public class LogEventHandler implements ResultCallback5 {
  @Override
  public void deliver(String payload, Bundle options) {
    Logger.LOGGER.isLoggable(3);
  }
}
