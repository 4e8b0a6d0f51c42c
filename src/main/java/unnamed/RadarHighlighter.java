package unnamed;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

/**
 * Customized Highlighter class for RadarChart.
 * highlight all values of different datasets on the same index in the radarchart
 */

public class RadarHighlighter extends RadialHighlighter<RadarChart> {

    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    public TreeQuery getClosestHighlight(int index, float x, float y) {

        // The buffer is shared across calls, so it is cleared to keep earlier highlights from
        // competing.
        this.highlightBuffer.clear();

        float phaseY = chart.getAnimator().c;
        float phaseX = chart.getAnimator().b;

        float sliceangle = chart.getSliceAngle();
        float factor = chart.getFactor();

        ChartPoint pOut = ChartPoint.obtain(0, 0);

        for (int i = 0; i < chart.getData().c(); i++) {

            TreeNode2 dataSet = ((DataValueResolver) chart.getData()).getDataSetByIndex(i);

            ChartEntry entry = dataSet.getEntryForIndex(index);
            float y2 = (entry.getValue() - chart.getYChartMin());

            DensityUtils.getPosition(chart.getCenterOffsets(),
                    y2 * factor * phaseX,
                    chart.getRotationAngle() + index * sliceangle * phaseY,
                    pOut);

            TreeQuery high = new TreeQuery((float) index, entry.getValue(),
                    pOut.x, pOut.y,
                    i, dataSet.getAxisDependency());

            this.highlightBuffer.add(high);
        }

        List<TreeQuery> valsComp1 = this.highlightBuffer;

        // calculate the distance from the touch to the center of the chart
        float xDist = chart.r(x, y) / chart.getFactor();
        TreeQuery closestHigh = null;
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < valsComp1.size(); i++) {

            TreeQuery high = valsComp1.get(i);

            // find the closest distance to the center of all values in this index (x-index)
            float tempDist = Math.abs(high.y - xDist);

            if (tempDist < distance) {
                distance = tempDist;
                closestHigh = high;
            }
        }

        return closestHigh;
    }
}
