/*
 * Inherits its text styling from TextStyle. By default there are no entries, the legend is drawn
 * outside the chart, and forms are square.
 */
package unnamed;

/**
 * A chart's legend: its entries, their form, and whether it is drawn inside the chart.
 */
public class LegendSettings extends TextStyle {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public LegendEntry[] entries = new LegendEntry[0];
    public boolean drawInside = false;
    public LegendForm form = LegendForm.SQUARE;
}
