/*
 * Turns a ShapeAppearance and a bounds rectangle into one closed outline written into the caller's
 * Path. A first pass builds each corner in its own local frame and sets two matrices per corner.
 * One matrix places the corner at its bounds corner, rotated by a multiple of 90 degrees, and the
 * other anchors the following edge at that corner's mapped end. A second pass walks clockwise from
 * top-right, appending each corner and then the edge to the next corner, and reports shadow
 * operations to an optional listener. Every scratch field is overwritten on each call, so one
 * instance serves one build at a time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;

/**
 * Builds the outline path of a shape from its four corners and the edges between them.
 */
public class CornerPathBuilder {

    /**
     * Scratch point; holds a corner or edge point after mapping it through a transform matrix.
     */
    public final float[] tempPoints = new float[2];

    /**
     * Holds the bounds corner that anchors the current corner matrix.
     */
    public final PointF tempPoint = new PointF();

    /**
     * Collects edge shapes kept apart from the main path; it is closed and unioned into that path
     * at the end when non-empty.
     */
    public final Path cornerPath = new Path();

    /**
     * Holds the bounds rectangle, rebuilt on each call and used as the subtracted shape in the
     * DIFFERENCE op on overlapping edges.
     */
    public final Path boundsPath = new Path();

    /**
     * One sink is reused for all four edges and reset before each one, so the listener snapshots
     * its shadow list before the next reset.
     */
    public final PointSink edgeShape = new PointSink();

    /**
     * Index 0 to 3 means top-right, bottom-right, bottom-left and top-left; each matrix maps
     * corner-local points into bounds coordinates.
     */
    public final Matrix[] cornerMatrixInternal = new Matrix[4];

    /**
     * For each index, maps edge-local points with the origin at corner i's mapped end and the same
     * rotation as that corner.
     */
    public final Matrix[] edgeMatrixInternal = new Matrix[4];

    public final PointSink[] corners = new PointSink[4];

    /**
     * Holds the start of the next corner while tempPoints holds the end of the current one, so the
     * two can be measured against each other.
     */
    public final float[] tempPoints2 = new float[2];

    /**
     * When false, every edge goes straight into the main path and the intersection tests are
     * skipped.
     */
    public boolean opEnabled = true;

    /**
     * Allocates all four sinks and both matrix sets once, so buildShapePath only resets and reuses
     * them.
     */
    public CornerPathBuilder() {
        for (int i = 0; i < 4; i++) {
            this.corners[i] = new PointSink();
            this.cornerMatrixInternal[i] = new Matrix();
            this.edgeMatrixInternal[i] = new Matrix();
        }
    }

    /**
     * Rewinds path first, so its earlier contents are lost and the outline replaces them.
     * interpolation is passed on to every corner and edge treatment, and listener may be null.
     */
    public void buildShapePath(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, CornerPathListener listener, Path path) {
        path.rewind();
        this.cornerPath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            CornerSize cornerSize;
            if (i == 1) {
                cornerSize = shapeAppearance.bottomRightCornerSize;
            } else if (i == 2) {
                cornerSize = shapeAppearance.bottomLeftCornerSize;
            } else if (i == 3) {
                cornerSize = shapeAppearance.topLeftCornerSize;
            } else {
                cornerSize = shapeAppearance.topRightCornerSize;
            }
            CornerTreatment cornerTreatment;
            if (i == 1) {
                cornerTreatment = shapeAppearance.bottomRightCorner;
            } else if (i == 2) {
                cornerTreatment = shapeAppearance.bottomLeftCorner;
            } else if (i == 3) {
                cornerTreatment = shapeAppearance.topLeftCorner;
            } else {
                cornerTreatment = shapeAppearance.topRightCorner;
            }
            PointSink pointSink = this.corners[i];
            // A null treatment throws at once through throw null. cornerSize has no such check
            // before its getCornerSize call.
            if (cornerTreatment == null) {
                throw null;
            }
            // Builds the corner with a 90-degree sweep, with its size resolved against the bounds.
            cornerTreatment.getCornerPath(pointSink, 90.0f, interpolation, cornerSize.getCornerSize(bounds));
            // The angle is (i+1)*90: 90 for top-right, 180 for bottom-right, 270 for bottom-left
            // and 360 for top-left, so each frame turns a quarter more than the one before.
            float angle = (float) ((i + 1) * 90);
            this.cornerMatrixInternal[i].reset();
            if (i == 1) {
                this.tempPoint.set(bounds.right, bounds.bottom);
            } else if (i == 2) {
                this.tempPoint.set(bounds.left, bounds.bottom);
            } else if (i == 3) {
                this.tempPoint.set(bounds.left, bounds.top);
            } else {
                this.tempPoint.set(bounds.right, bounds.top);
            }
            // With setTranslate followed by preRotate, a local point is rotated about the origin
            // first and then moved to the bounds corner.
            this.cornerMatrixInternal[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.cornerMatrixInternal[i].preRotate(angle);
            float[] tempPoints = this.tempPoints;
            tempPoints[0] = this.corners[i].endX;
            tempPoints[1] = this.corners[i].endY;
            this.cornerMatrixInternal[i].mapPoints(tempPoints);
            this.edgeMatrixInternal[i].reset();
            Matrix edgeMatrix = this.edgeMatrixInternal[i];
            // This local names this.tempPoints, not the tempPoints2 field, so the edge matrix is
            // translated to the corner end just mapped.
            float[] tempPoints2 = this.tempPoints;
            edgeMatrix.setTranslate(tempPoints2[0], tempPoints2[1]);
            this.edgeMatrixInternal[i].preRotate(angle);
        }
        for (int i = 0; i < 4; i++) {
            float[] tempPoints3 = this.tempPoints;
            tempPoints3[0] = this.corners[i].startX;
            tempPoints3[1] = this.corners[i].startY;
            this.cornerMatrixInternal[i].mapPoints(tempPoints3);
            int j = (i + 1) % 4;
            // The first corner opens the contour with moveTo, and each later one uses lineTo to
            // join the end of the previous edge.
            if (i == 0) {
                float[] tempPoints4 = this.tempPoints;
                path.moveTo(tempPoints4[0], tempPoints4[1]);
            } else {
                float[] tempPoints5 = this.tempPoints;
                path.lineTo(tempPoints5[0], tempPoints5[1]);
            }
            this.corners[i].applyToPath(this.cornerMatrixInternal[i], path);
            // The listener must be an OutlineDrawable.ShapeListener because it is cast to that
            // type. Corner flags fill incompatibleShadowOps slots 0 to 3 and edge flags fill slots
            // 4 to 7, and each group gets its own copy of the shadow list.
            if (listener != null) {
                PointSink corner = this.corners[i];
                Matrix matrix = this.cornerMatrixInternal[i];
                ((OutlineDrawable.ShapeListener) listener).owner.incompatibleShadowOps.set(i, corner.containsIncompatibleShadowOp);
                corner.addConnectingShadowIfNecessary(corner.endShadowAngle);
                ((OutlineDrawable.ShapeListener) listener).owner.cornerShadowOps[i] = new DrawableGroup(corner, new ArrayList<>(corner.shadowOperations), matrix);
            }
            float[] tempPoints6 = this.tempPoints;
            tempPoints6[0] = this.corners[i].endX;
            tempPoints6[1] = this.corners[i].endY;
            this.cornerMatrixInternal[i].mapPoints(tempPoints6);
            this.tempPoints2[0] = this.corners[j].startX;
            this.tempPoints2[1] = this.corners[j].startY;
            this.cornerMatrixInternal[j].mapPoints(this.tempPoints2);
            // Measures from the end of corner i to the start of corner j. For example, an end at
            // (100,10) and a start at (100,90) give 80, so the edge length is 79.999; the max
            // clamps any distance under 0.001 to 0.
            float distance = (float) Math.hypot(this.tempPoints[0] - this.tempPoints2[0], this.tempPoints[1] - this.tempPoints2[1]);
            float edgeLength = Math.max(distance - 0.001f, 0.0f);
            float[] tempPoints7 = this.tempPoints;
            tempPoints7[0] = this.corners[i].endX;
            tempPoints7[1] = this.corners[i].endY;
            this.cornerMatrixInternal[i].mapPoints(tempPoints7);
            float edgeShapeOffset;
            // For i=0 and i=2 the offset is the vertical distance from the bounds centre to the
            // edge start, and for 1 and 3 it is the horizontal distance. For example, with top 0,
            // bottom 100 and start y 10, the offset is |50-10| = 40.
            if ((i != 1) && (i != 3)) {
                edgeShapeOffset = Math.abs(bounds.centerY() - tempPoints7[1]);
            } else {
                edgeShapeOffset = Math.abs(bounds.centerX() - tempPoints7[0]);
            }
            this.edgeShape.reset(0.0f, 0.0f, 270.0f, 0.0f);

            (i != 1 ? i != 2 ? i != 3 ? shapeAppearance.rightEdge : shapeAppearance.topEdge : shapeAppearance.leftEdge : shapeAppearance.bottomEdge)
                    .getEdgePath(edgeLength, edgeShapeOffset, interpolation, this.edgeShape);

            // A fresh Path is needed because intersectsEdge overwrites the path it receives.
            Path tmp = new Path();
            this.edgeShape.applyToPath(edgeMatrixInternal[i], tmp);
            // Edges that overlap a neighbouring corner are collected separately and merged into the outline at the end.
            if (opEnabled && Build.VERSION.SDK_INT >= 19 && (
                intersectsEdge(tmp, i) || intersectsEdge(tmp, j))) {
                tmp.op(tmp, boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = this.edgeShape.startX;
                this.tempPoints[1] = this.edgeShape.startY;
                this.edgeMatrixInternal[i].mapPoints(this.tempPoints);
                // Starts a separate contour at the mapped edge start, so the edge is not joined to
                // anything cornerPath already holds.
                this.cornerPath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.edgeShape.applyToPath(this.edgeMatrixInternal[i], this.cornerPath);
            } else {
                this.edgeShape.applyToPath(this.edgeMatrixInternal[i], path);
            }

            if (listener != null) {
                PointSink edgeShape = this.edgeShape;
                Matrix matrix2 = this.edgeMatrixInternal[i];
                ((OutlineDrawable.ShapeListener) listener).owner.incompatibleShadowOps.set(i + 4, edgeShape.containsIncompatibleShadowOp);
                edgeShape.addConnectingShadowIfNecessary(edgeShape.endShadowAngle);
                ((OutlineDrawable.ShapeListener) listener).owner.edgeShadowOps[i] = new DrawableGroup(edgeShape, new ArrayList<>(edgeShape.shadowOperations), matrix2);
            }
        }
        // Closing joins the end of the top edge back to the first moveTo.
        path.close();
        this.cornerPath.close();
        // cornerPath can only fill on API 19 and above, which Path.op also needs, so the union is
        // skipped below that level or when cornerPath is empty.
        if (Build.VERSION.SDK_INT < 19 || this.cornerPath.isEmpty()) {
            return;
        }
        path.op(this.cornerPath, Path.Op.UNION);
    }

    /**
     * Tests whether path overlaps corner i mapped into bounds coordinates. It replaces path's
     * contents with the intersection, so callers must pass a path they no longer need, and it
     * returns true when the intersection's bounds are non-empty.
     */
    public final boolean intersectsEdge(Path path, int i) {
        Path path2 = new Path();
        this.corners[i].applyToPath(this.cornerMatrixInternal[i], path2);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        path2.computeBounds(rectF, true);
        path.op(path2, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        if (!rectF.isEmpty()) {
            return true;
        }
        return rectF.width() > 1.0f && rectF.height() > 1.0f;
    }

    /**
     * Has no methods, and buildShapePath casts it to OutlineDrawable.ShapeListener to reach the
     * owner's shadow arrays.
     */
    public interface CornerPathListener {
    }
}
