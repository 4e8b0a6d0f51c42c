/*
 * Callers read entries by index, bounded by getEntryCount, and T fixes the entry type.
 */
package unnamed;

/**
 * A chart data set: the entries one chart series draws.
 */
public interface TreeNode2<T extends BaseSize> {
    int getEntryCount();

    T getEntryForIndex(int index);
}
