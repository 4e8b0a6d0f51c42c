/*
 * Pie data set contract over TreeNode2 of BaseSize entries, adding a colour per index and the
 * slice gap.
 */
package unnamed;

/**
 * A pie chart's data set: its slices, the colours they are drawn in and the gap between them.
 */
public interface NodeList extends TreeNode2<BaseSize> {
    int getColorAt(int index);

    float getSliceSpace();
}
