/*
 * Groups path operations: drawing the group draws each child in list order, passing the same
 * state, integer and canvas through.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public class DrawableGroup extends PointSink.PathOperation {
    public final List children;
    public final Matrix matrix;

    /**
     * The PointSink argument is not stored; only the child list and the matrix are kept.
     */
    public DrawableGroup(PointSink pointSink, List list, Matrix matrix) {
        this.children = list;
        this.matrix = matrix;
    }

    // Children are drawn with this group's own matrix, not the one passed in.
    @Override
    public void draw(Matrix matrix, DrawableState drawableState, int i, Canvas canvas) {
        for (PointSink.PathOperation pathOperation : (List<PointSink.PathOperation>) this.children) {
            pathOperation.draw(this.matrix, drawableState, i, canvas);
        }
    }
}
