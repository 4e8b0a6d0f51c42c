/*
 * Draws a marker at a point and handles a highlighted entry.
 */
package unnamed;

import android.graphics.Canvas;

public interface HighlightRenderer {

    void drawMarker(Canvas canvas, float x, float y);

    void drawHighlightedEntry(BaseSize e, TreeQuery high);

}
