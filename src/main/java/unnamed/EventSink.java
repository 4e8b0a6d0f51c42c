/*
 * Adds two named-event callbacks to BaseEventSink, with and without items.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface EventSink extends BaseEventSink {
   void dispatchEvent(String name, List<?> items, Bundle extras);

   void notifyEvent(String name, Bundle extras);
}
