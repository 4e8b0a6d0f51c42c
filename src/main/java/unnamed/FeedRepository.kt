package unnamed

import io.reactivex.Single
import retrofit.RestService

/**
 * A post's own calls (claps and poll votes) for the feed's rows and the detail screen.
 */
class FeedRepository(private val networkHelper: ContextHolder) {
    private val service: RestService get() = RestService.getInstance(networkHelper.context)

    /** Claps for a post, or takes the clap back: the new count and whether the user has clapped. */
    fun clapPost(feedId: Int): Single<AppreciationResponse> = service.doClapCall(feedId)

    fun clapOnFeed(feedId: Int): Single<AppreciationResponse> = clapPost(feedId)

    /** A vote in a poll; the body is a JSON object holding answer_id. Answers the poll's post. */
    fun answerPoll(pollId: Int, body: String): Single<FeedResponse> = service.makeVoteOnPoll(pollId, body)
}
