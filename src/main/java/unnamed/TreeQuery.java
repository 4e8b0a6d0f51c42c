/*
 * A mutable pair set by its constructor, which TrackTree.getEntryForQuery uses to pick one entry.
 */
package unnamed;

/**
 * A highlighted entry of a chart: the entry index (x) and the data set it belongs to.
 */
public class TreeQuery {
    public float x;
    public int dataSetIndex;

    public TreeQuery(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }
}
