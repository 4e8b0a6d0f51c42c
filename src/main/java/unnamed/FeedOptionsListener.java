package unnamed;

/**
 * The screen hosting the feed's option sheets (FeedDeleteBottomSheet, ReportAbuseFragment): what to
 * do once the user confirms.
 */
public interface FeedOptionsListener {
    /** Delete the post with this id, shown at this place of the list. */
    void onDeleteFeed(int index, int feedId);

    /** Report the post with this id for the reason given. */
    void onReportAbuse(int index, int feedId, String reason);
}
