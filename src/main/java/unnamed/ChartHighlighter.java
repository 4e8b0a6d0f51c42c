/*
 * Turns a touch position in pixels into the chart entry to highlight. createCurve maps the touch x
 * to a data value. getHighlightsFor collects the entries at that value in each highlight-enabled
 * data set, together with their pixel positions. getClosestHighlight first picks the Y axis whose
 * entries lie vertically closest to the touch, then the nearest entry on that axis within the
 * chart's maximum highlight distance. The highlights list is scratch state, cleared at the start
 * of each lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends ChartProvider> implements CurveFactory {

    public T chart;
    public List<TreeQuery> highlights = new ArrayList();

    public ChartHighlighter(T t) {
        this.chart = t;
    }

    @Override
    public TreeQuery createCurve(float minStrength, float maxStrength) {

        // The arguments are the touch point's pixel x and y; only the left-axis transformer is
        // used here, and only the resulting x value is kept.
        PointD pos = this.chart.getTransformer(YAxisSettings.Side.LEFT).pixelsToValues((float) minStrength, (float) maxStrength);


        float xVal = (float) pos.x;
        // The point goes back to the pool right after its x is read, so pos must not be used past
        // this line.
        PointD.pool.recycle(pos);
        return getClosestHighlight(xVal, (float) minStrength, (float) maxStrength);
    }

    public List<TreeQuery> getHighlightsFor(TreeNode2 set, int dataIndex, float xVal, Rounding.Closest rounding) {
        BaseSize e;
        ArrayList<TreeQuery> vals = new ArrayList();
        List<BaseSize> entries = set.getEntriesForX(xVal);
        // With no entry exactly at xVal, the nearest entry under the given rounding supplies a new
        // x, and all entries at that x are used instead.
        if (entries.size() == 0 && (e = (BaseSize) set.getEntryForX(xVal, Float.NaN, rounding)) != null) {
            entries = set.getEntriesForX(e.getX());
        }
        if (entries.size() == 0) {
            return vals;
        }
        for (BaseSize entry : entries) {

            PointD pixels = this.chart.getTransformer(set.getAxisSide()).valuesToPixels((float) entry.getX(), (float) entry.getY());
            vals.add(new TreeQuery(entry.getX(), (float) entry.getY(), (float) pixels.x, (float) pixels.y, dataIndex, set.getAxisSide()));
        }
        return vals;
    }

    public ChartDataSetBase getChartData() {
        return this.chart.getData();
    }

    public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x1 - x2), (double) (y1 - y2));
    }

    public TreeQuery getClosestHighlight(float xVal, float x, float y) {
        int i;
        this.highlights.clear();

        ChartDataSetBase chartData = getChartData();
        if (chartData == null) {
            i = 0;
        } else {
            i = chartData.getDataSetCount();
        }
        switch (i) {
            case 0:
                break;
            default:
                for (int i2 = 0; i2 < i; i2++) {
                    TreeNode2 e = (TreeNode2) chartData.getDataSetByIndex(i2);
                    if (e.isHighlightEnabled()) {
                        this.highlights.addAll(getHighlightsFor(e, i2, xVal, Rounding.Closest.CLOSEST));
                    }
                }
                break;
        }
        if (this.highlights.isEmpty()) {
            return null;
        }
        float minDistance = getMinDistance(this.highlights, y, YAxisSettings.Side.LEFT);
        YAxisSettings.Side closestAxis = YAxisSettings.Side.RIGHT;
        // Left wins only on a strictly smaller vertical gap. With highlights at yPx 100 (left) and
        // 120 (right) and a touch at y 110, both gaps are 10, so the right axis is kept. An axis
        // with no highlights has a gap of Float.MAX_VALUE, so the other axis wins.
        if (minDistance < getMinDistance(this.highlights, y, closestAxis)) {
            closestAxis = YAxisSettings.Side.LEFT;
        }
        float maxHighlightDistance = this.chart.getMaxHighlightDistance();
        TreeQuery resultHigh = null;
        for (int i3 = 0; i3 < this.highlights.size(); i3++) {
            TreeQuery high = (TreeQuery) this.highlights.get(i3);
            if (high.axis == closestAxis) {
                float dist = distance(x, y, high.xPx, high.yPx);
                // The limit shrinks to each accepted distance, so the loop ends with the nearest
                // highlight on that axis, or null when none is closer than the chart's maximum.
                if (dist < maxHighlightDistance) {
                    resultHigh = high;
                    maxHighlightDistance = dist;
                }
            }
        }
        return resultHigh;
    }

    /**
     * Returns the smallest vertical pixel gap between pos and the highlights on the given axis, or
     * Float.MAX_VALUE when none are on it.
     */
    public float getMinDistance(List<TreeQuery> closestValues, float pos, YAxisSettings.Side axis) {
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < closestValues.size(); i++) {
            TreeQuery high = (TreeQuery) closestValues.get(i);
            if (high.axis == axis) {
                float tempDistance = Math.abs(high.yPx - pos);
                if (tempDistance < distance) {
                    distance = tempDistance;
                }
            }
        }
        return distance;
    }
}
