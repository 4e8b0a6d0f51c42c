/*
 * An abstract holder of a chart's data sets. Subclasses supply lookup of a set by index and of an
 * entry by a TreeQuery. Both constructors create a fresh, growable ArrayList. The value formatter,
 * text size and colour are plain fields written by the setters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chart's data: its data sets and how their values are printed (formatter, text size, colour).
 */
public abstract class TrackTree<T extends TreeNode2> {
    public List<T> nodeLists;
    public PercentFormatter valueFormatter;
    public float valueTextSize;
    public int valueTextColor;

    @SafeVarargs
    public TrackTree(T... sets) {
        // The sets are copied into an ArrayList so sets can be added later; the list from
        // Arrays.asList alone is fixed-size.
        nodeLists = new ArrayList<>(Arrays.asList(sets));
    }

    public TrackTree() {
        nodeLists = new ArrayList<>();
    }

    public abstract TreeNode2 getNodeByIndex(int index);

    public abstract BaseSize getEntryForQuery(TreeQuery query);

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The size in dp of the printed values; 0 prints none. */
    public void setValueTextSize(float size) {
        // Converted once here, so valueTextSize holds pixels, not the dp that was passed in.
        valueTextSize = DensityUtils.dpToPx(size);
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
