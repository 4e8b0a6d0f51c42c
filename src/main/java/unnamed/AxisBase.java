/*
 * Holds the shared configuration and computed range for a chart axis: styling, label count and
 * decimals, grid and axis-line options, limit lines, and the computed minimum, maximum and span.
 * calculate fixes the range from data bounds or from custom bounds. entries holds the label
 * values, which getFormattedLabel and getLongestLabel turn into text. They use a formatter that
 * getFormatter builds on demand to match decimals.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends TextStyle {
    public LabelFormatter valueFormatter;
    public int labelCount;
    public int decimals;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public float[] entries = new float[]{};
    public float[] centeredEntries = new float[]{};
    public int maxLabelCount = 6;
    public float granularity = 1f;
    public boolean granularityEnabled = false;
    public boolean forceLabels = false;
    public boolean drawAxisLine= true;
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public boolean centerLabels = false;
    public DashPathEffect gridDashPathEffect = null;
    public DashPathEffect axisDashPathEffect = null;
    public boolean customLabelsEnabled = false;
    public float spaceMin = 0f;
    public float spaceMax = 0f;
    public boolean customMinSet = false;
    public boolean customMaxSet = false;
    public float axisMaximum = 0f;
    public float axisMinimum = 0f;
    public float axisRange = 0f;
    public List<LimitLine> limitLines;

    /**
     * Text size and offsets are stored in pixels converted from dp, so they follow screen density.
     */
    public AxisBase() {
        this.textSize = Utils.convertDpToPixel(10f);
        this.xOffset = Utils.convertDpToPixel(5f);
        this.yOffset = Utils.convertDpToPixel(5f);
        this.limitLines = new ArrayList<>();
    }

    /**
     * Custom bounds take precedence over data bounds padded by spaceMin and spaceMax. Example:
     * data 3..3 with no padding has zero span and is widened to 2..4, so axisRange is 2 rather
     * than 0.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = this.customMinSet ? this.axisMinimum : dataMin - this.spaceMin;
        float max = this.customMaxSet ? this.axisMaximum : dataMax + this.spaceMax;
        if (Math.abs(max - min) == 0) {
            max += 1;
            min -= 1;
        }

        this.axisMinimum = min;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - min);
    }

    /**
     * An index outside entries yields an empty string instead of throwing.
     */
    public String getFormattedLabel(int index) {
        return index >= 0 && index < this.entries.length ? this.getFormatter().formatValue(this.entries[index], this) : "";
    }

    /**
     * Picks the label with the most characters, and on a tie the first one wins; with no entries
     * the result is "".
     */
    public String getLongestLabel() {
        String longest = "";

        for(int i = 0; i < this.entries.length; ++i) {
            String text = this.getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }

        return longest;
    }

    /**
     * Keeps a custom formatter that is not a DecimalValueFormatter as it is. A missing formatter,
     * or a DecimalValueFormatter whose decimalPlaces differs from decimals, is replaced. Example:
     * decimals changed from 1 to 2 gives a new DecimalValueFormatter(2).
     */
    public LabelFormatter getFormatter() {
        if (this.valueFormatter != null && (!(this.valueFormatter instanceof DecimalValueFormatter) || ((DecimalValueFormatter)this.valueFormatter).decimalPlaces == this.decimals)) {
            return this.valueFormatter;
        } else {
            this.valueFormatter = new DecimalValueFormatter(this.decimals);
            return this.valueFormatter;
        }
    }

    /**
     * Centering only takes effect with a positive labelCount.
     */
    public boolean isCenteringLabels() {
        return this.centerLabels && this.labelCount > 0;
    }
}
