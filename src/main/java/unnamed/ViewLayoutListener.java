/*
 * Callback that receives a view with left, top, right and bottom coordinates.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener {
	void onLayout(View v, int left, int top, int right, int bottom);
}
