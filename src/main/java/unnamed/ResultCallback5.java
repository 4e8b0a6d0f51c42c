/*
 * Single-method callback taking a string and a Bundle through deliver.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback5 {
    void deliver(String broadcastEvent, Bundle bundleExtra);
}
