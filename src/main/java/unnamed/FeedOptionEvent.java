/*
 * Immutable value that carries an option tap from an adapter to its screen; all four fields are
 * final and set once by the constructor.
 */
package unnamed;

/**
 * A tap on a post's options (or a detail action) sent through the adapters' click subjects: type 1
 * delete, 2 report (FeedsListFragment), 3 to 6 the detail screen's actions; the post's place in the
 * list, its id and whether it is a poll.
 */
public final class FeedOptionEvent {
    public final int type;
    /**
     * -1 when the event names no row, as in NoCommentsViewHolder's tap.
     */
    public final int feedIndex;
    public final int feedId;
    public final boolean isPoll;

    public FeedOptionEvent(int type, int feedIndex, int feedId, boolean isPoll) {
        this.type = type;
        this.feedIndex = feedIndex;
        this.feedId = feedId;
        this.isPoll = isPoll;
    }

    /** The detail screen reads the post or comment id as id. */
    public int getId() {
        return feedId;
    }
}
