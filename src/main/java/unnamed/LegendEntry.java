/*
 * Holds one legend item's label, form, form size, line width, dash effect and color; the no-arg
 * constructor keeps the field defaults.
 */
package unnamed;

import android.graphics.DashPathEffect;

public class LegendEntry {
    public LegendSettings.LegendForm form = LegendSettings.LegendForm.DEFAULT;
    /**
     * Both size fields start as NaN, which compares unequal to every value including itself, so
     * checks on them need Float.isNaN.
     */
    public float formSize              = Float.NaN;
    public float formLineWidth         = Float.NaN;
    public DashPathEffect dashPathEffect = null;
    public String label;
    public int formColor = 1122867;

    public LegendEntry() {
    }

    public LegendEntry(String label,
                       LegendSettings.LegendForm form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.dashPathEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
