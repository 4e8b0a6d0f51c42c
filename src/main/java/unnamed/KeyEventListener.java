/*
 * Single-method callback that receives a KeyEvent and returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {

    boolean onKeyEvent(KeyEvent keyEvent);
}
