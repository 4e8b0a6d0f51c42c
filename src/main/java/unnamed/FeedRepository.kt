/*
 * Wraps the shared RestService for the calls a single post makes. Each call returns a Single that
 * the caller subscribes to and schedules.
 */
package unnamed

import io.reactivex.Single
import retrofit.RestService

/**
 * A post's own calls (claps, poll votes, comment edits) for the feed's rows and the detail screen.
 */
class FeedRepository(private val networkHelper: ContextHolder) {
    /**
     * A getter, so every call asks RestService.getInstance with the holder's current context
     * instead of keeping one service.
     */
    private val service: RestService get() = RestService.getInstance(networkHelper.context)

    /** Claps for a post, or takes the clap back: the new count and whether the user has clapped. */
    fun clapPost(feedId: Int): Single<AppreciationResponse> = service.doClapCall(feedId)

    /**
     * The same call as clapPost under another name.
     */
    fun clapOnFeed(feedId: Int): Single<AppreciationResponse> = clapPost(feedId)

    /** A vote in a poll; the body is a JSON object holding answer_id. Answers the poll's post. */
    fun answerPoll(pollId: Int, body: String): Single<FeedResponse> = service.makeVoteOnPoll(pollId, body)

    /** A comment's new text; the body is a JSON object holding notes. Answers the comment. */
    fun updateComment(commentId: Int, body: String): Single<Comment> = service.updateComment(commentId, body)
}
