/*
 * Configures the chart it is given, entirely inside the constructor, from rows whose first column
 * is a bar label and whose second column is a numeric string. It sets display flags, then reserves
 * bottom space from the longest multi-word label. It installs a formatter that maps an x value
 * back to its row's label, and builds one bar per row with x set to the row index. Finally it sets
 * the data, redraws, and swaps in the custom axis and bar renderers.
 */
package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  class to handle bar chart
 */
public class BarChartBuilder {

    public BarChart chart;
    public List<List<String>> rows;
    public String colorHex;

    public BarChartBuilder(final BarChart chart, final List<List<String>> rows, final String colorHex) {
        this.chart = chart;
        this.rows = rows;
        this.colorHex = colorHex;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.getDescription().a_5 = false;
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false); // Make chart non-interactive

        final Chart barChart = this.chart;
        final ArrayList<Integer> list = new ArrayList<Integer>();
        int intValue;
        try {
            // Only labels that contain a space add a count, measured as pieces after split(" ");
            // for example "Hot Cold Drinks" adds 3 and "Tea" adds nothing.
            for (int i = 0; i < this.rows.size(); ++i) {
                final String s = this.rows.get(i).get(0);
                if (s.contains(" ")) {
                    list.add(s.split(" ").length);

                }
            }
            // If no label contains a space, or rows is empty, the list is empty and
            // Collections.max throws NoSuchElementException; the catch then falls back to 0, so
            // there is no extra offset.
            intValue = Collections.max(list);
        }
        catch (Exception e) {
            e.printStackTrace();
            intValue = 0;
        }
        // extra bottom space for labels that wrap over several words
        final double maxWords = intValue;
        Double.isNaN(maxWords);
        Double.isNaN(maxWords);
        Double.isNaN(maxWords);
        // Six units of offset per word of the longest label; for example 3 words give 18.
        barChart.setExtraBottomOffset((float)(maxWords * 6.0));

        qc0 labelFormatter =new qc0() {
            @Override
            public String a(final float value, final rb0 axisBase) {
                return (rows.get((int)value)).get(0);
            }
        };

        final yb0 xAxis = this.chart.getXAxis();
        xAxis.O = yb0.a.BOTTOM;
        xAxis.t = false;
        int size;
        // The count is capped at 25 and raised to at least 2; for example 40 rows give 25, and 1
        // or 0 rows give 2.
        if (this.rows.size() > 25) {
            size = 25;
        }
        else {
            size = this.rows.size();
        }
        xAxis.p = ((size < 2) ? 2 : size);
        xAxis.s = false;
        xAxis.g = labelFormatter;

        final zb0 axisLeft = this.chart.getAxisLeft();
        axisLeft.Q = zb0.b.OUTSIDE_CHART;
        axisLeft.O = 15.0f;
        axisLeft.D = true;
        axisLeft.G = 0.0f;
        axisLeft.H = Math.abs(axisLeft.F - axisLeft.G);
        axisLeft.v = false;
        this.chart.getAxisRight().a_5 = false;

        final vb0 legend = this.chart.getLegend();
        legend.j = vb0.e.BOTTOM;
        legend.i = vb0.c.LEFT;
        legend.k = vb0.d.HORIZONTAL;
        legend.l = false;
        legend.n = vb0.b.NONE;
        legend.o = 9.0f;
        legend.a(11.0f);
        legend.r = 4.0f;

        final ArrayList<cc0> list2 = new ArrayList<>();
        for (int j = 0; j < this.rows.size(); ++j) {
            // Each row's second column must parse as a float; otherwise NumberFormatException
            // escapes the constructor, because this loop is not inside the try block above.
            list2.add(new cc0((float)j, Float.parseFloat(this.rows.get(j).get(1))));
        }
        final ec0 barDataSet = new bc0(list2, "");
        barDataSet.l = false;
        barDataSet.k = false;
        // Color.parseColor throws IllegalArgumentException if colorHex is not a colour string it
        // can parse.
        barDataSet.a_5 = ie0.b(new int[] { Color.parseColor(this.colorHex) });
        final ArrayList list3 = new ArrayList<>();
        list3.add(barDataSet);
        final ac0 barData = new ac0(list3);
        barData.k(10.0f);
        barData.j = 0.25f;
        this.chart.setData(barData);
        // The data is set and the chart invalidated before the renderers are replaced below.
        this.chart.invalidate();

        //change to the custom X axis renderer for the bar graph labels
        this.chart.setXAxisRenderer(new  CustomXAxisRenderer(this.chart.getViewPortHandler(),
                this.chart.getXAxis(), this.chart.j0));
        this.chart.setRenderer(new CustomBarChartRenderer(this.chart, this.chart.getAnimator(), this.chart.getViewPortHandler()));

    }

}
