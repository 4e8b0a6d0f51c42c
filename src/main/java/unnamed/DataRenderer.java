/*
 * Abstract base for chart renderers that holds the chart state and viewport, prepares anti-aliased
 * fill, value-text and highlight paints, and leaves buffer setup and the drawing of data, extras,
 * highlights and values to subclasses.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class DataRenderer extends Renderer {

    public Paint fillPaint;

    public Paint valuePaint;
    public Paint highlightPaint;
    public ScaleAnimatorState chart;



    public DataRenderer(ScaleAnimatorState chart, Request2 viewport) {
        super(viewport);

        this.chart = chart;

        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);

        // Created and discarded without further use.
        new Paint(4);

        this.valuePaint = new Paint(1);
        this.valuePaint.setColor(Color.rgb(63, 63, 63));
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        // Default value text is dark grey, centred on the draw point and 9 dp converted to pixels;
        // applyValueStyle later replaces the typeface and size per data set.
        this.valuePaint.setTextSize(DensityUtils.dpToPx(9.0f));

        this.highlightPaint = new Paint(1);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(2.0f);
        this.highlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public void applyValueStyle(TreeNode2 dataSet) {
        this.valuePaint.setTypeface(dataSet.getValueTypeface());
        this.valuePaint.setTextSize(dataSet.getValueTextSize());
    }

    /**
     * The colour is set on every call because one valuePaint serves all values and data sets.
     */
    public void drawValue(Canvas canvas, AxisValueFormatter valueFormatter, float value, BaseSize entry, int dataSetIndex, float x, float y, int color) {
        valuePaint.setColor(color);
        canvas.drawText(valueFormatter.formatValue(value, entry, dataSetIndex, viewport), x, y, valuePaint);
    }

    public abstract void drawData(Canvas canvas);

    public abstract void drawExtras(Canvas canvas);

    public abstract void drawHighlighted(Canvas canvas, TreeQuery[] trackTree);

    public abstract void drawValues(Canvas canvas);

    public abstract void initBuffers();

    /**
     * True while the entry count is below maxVisibleCount times viewport.scaleX; with a limit of
     * 100 and scaleX 0.4, 40 or more entries make it false.
     */
    public boolean hasEnoughEntries(ChartInterface chart) {
        return chart.getData().getEntryCount() < chart.getMaxVisibleCount() * this.viewport.scaleX;
    }

}
