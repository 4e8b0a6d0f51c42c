/*
 * Holds a pie chart's entries and label and serves them to the chart through the NodeList methods.
 * The slice gap is converted from dp to pixels when it is set, so getSliceSpace needs no further
 * conversion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart, with their colours (a_5), the gap between slices (u0) and how far a
 * selected slice moves out (v).
 */
public class PieDataSet implements NodeList {
    public List<ValueNode> values;
    public String label;
    public List<Integer> a_5 = new ArrayList<>();
    public float v;
    public float sliceSpace;

    public PieDataSet(List<ValueNode> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** The gap between slices in dp. */
    public void u0(float space) {
        sliceSpace = DensityUtils.dpToPx(space);
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BaseSize getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColorAt(int index) {
        // Colours repeat when there are fewer colours than entries: with three colours, entry 4
        // gets colour 4 % 3 = 1. An empty a_5 makes the modulo throw ArithmeticException.
        return a_5.get(index % a_5.size());
    }
}
