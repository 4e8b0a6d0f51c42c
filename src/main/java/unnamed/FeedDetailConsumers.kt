/*
 * Callbacks for the post screen's RxJava streams. Each one writes its results into
 * FeedDetailViewModel's LiveData and lists. FeedDetailZipper pairs the post with its first page of
 * comments. FeedDetailConsumer then fills claps, comments, the next-page URL and the rows the
 * screen renders. Later answers update those same lists and clapComment in place and publish only
 * what changed: more comments, claps, posted, liked or edited comments, poll votes and deletion.
 * The error consumers turn failures into an ERROR resource and clear loading. The user-search
 * classes supply mention suggestions.
 */
package unnamed

import com.root.cerra_rewards.R
import feeds.detail.FeedDetailViewModel
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit.RestService

/*
 * The answers of the post screen's calls (FeedDetailActivity), each moving FeedDetailViewModel on.
 */

private fun FeedDetailViewModel.showError(error: Throwable) {
    // Shared by the error consumers. It stops the loading indicator first, then publishes the
    // message as an ERROR resource with no data.
    loading.value = false
    errorMessageLiveData.value = Resource(Status2.ERROR, error.message, null)
}

/** The counts row of a post as shown: claps, comments, the post's id, whether the user clapped. */
private fun countsOf(post: FeedDetailResponse) =
    DimensionsParcel(post.clapsCount, post.commentsCount, post.id, post.hasAppreciated)

/** The label above the comments. */
private fun commentsLabel() = CommentEntity("feed_label_comments", null, null, null, null, R.string.feed_comments_label)

/**
 * Comment rows pass -1 as the last argument, while the label row passes a string resource there.
 */
private fun commentRow(comment: Comment) = CommentEntity("feed_comments", null, null, null, comment, -1)

/** The counts shown, also on the post that goes back to the feed's row; the mask keeps its other fields. */
private fun FeedDetailViewModel.showCounts(counts: DimensionsParcel) {
    // clapComment is updated even when no post is loaded yet. Without a post there is nothing to
    // copy, so feedPost is left unchanged.
    clapComment = counts
    val post = feedPost.value ?: return
    feedPost.value = FeedResponse.`copy$default`(post, 0, null, null, 0, null, 0, null, false, false, false,
        counts.commentsCount, null, counts.clapCount, counts.hasClapped, null, false, false, 0x1CBFF)
}

/** The post and its first page of comments, loaded together. */
class FeedDetailZipper : BiFunction<FeedDetailResponse, CommentsListResponse, Pair<FeedDetailResponse, CommentsListResponse>> {
    /**
     * Returns the two answers unchanged as a pair, so a single observer receives both together.
     */
    override fun apply(post: FeedDetailResponse, comments: CommentsListResponse) = Pair(post, comments)

    companion object {
        // @JvmField exposes instance to Java callers as a plain static field.
        @JvmField
        val instance = FeedDetailZipper()
    }
}

/**
 * The post and its first comments arrived: the rows are the post, its counts, who clapped, then the
 * comments under their label (or a row saying there are none). A post that can't be loaded (e.g.
 * deleted) shows the error view.
 */
class FeedDetailConsumer(private val model: FeedDetailViewModel) :
    Observer<Pair<FeedDetailResponse, CommentsListResponse>> {
    override fun onSubscribe(d: Disposable) {
        // The subscription is added to the model's composite disposable, so it is disposed
        // together with the model's other calls.
        model.compositeDisposable.add(d)
    }

    override fun onNext(result: Pair<FeedDetailResponse, CommentsListResponse>) {
        val (detail, page) = result
        // Rebuilds the feed-list form of the post from the detail answer, passing the fields in
        // constructor order. appreciatedBy is not part of this form and goes into claps instead.
        val post = FeedResponse(detail.createdBy, detail.created_on, detail.description, detail.id, detail.images,
            detail.post_type, detail.title, detail.isOwner, detail.canEdit, detail.canDelete, detail.commentsCount,
            detail.userInfo, detail.clapsCount, detail.hasAppreciated, detail.pollInfo, detail.priority, detail.isAdmin)
        val counts = countsOf(detail)
        model.clapComment = counts
        // claps and comments are cleared before they are refilled, so a reload replaces their
        // contents rather than appending. A null appreciatedBy leaves claps empty.
        model.claps.clear()
        model.claps.addAll(detail.appreciatedBy ?: emptyList())
        model.comments.clear()
        model.comments.addAll(page.results)
        // MoreCommentsConsumer overwrites this with each later page's next value.
        model.nextCommentsUrl = page.next
        // The order matters: post, counts, claps, then the label and comments. That order puts the
        // first comment at row 4, the offset CommentUpdateConsumer relies on. The claps row gets
        // its own copy, so later edits to model.claps do not change it.
        val rows = arrayListOf(
            CommentEntity("feed_detail", post, null, null, null, -1),
            CommentEntity("feed_claps_comments", null, counts, null, null, -1),
            CommentEntity("feed_claps", null, null, ArrayList(model.claps), null, -1))
        // With no comments, a single no_comments_present row takes the place of the label.
        if (page.results.isEmpty()) {
            rows.add(CommentEntity("no_comments_present", null, null, null, null, -1))
        } else {
            rows.add(commentsLabel())
            page.results.mapTo(rows) { commentRow(it) }
        }
        model.feedPost.value = post
        // isPoll is true exactly when post_type equals 2.
        model.isPoll.value = post.post_type == 2
        model.feedState.value = Resource(Status2.SUCCESS, post, null)
        model.feedItems.value = Resource(Status2.SUCCESS, rows, null)
        model.loading.value = false
    }

    override fun onError(error: Throwable) {
        model.loading.value = false
        // Unlike showError, this failure goes to feedState with null data, and
        // errorMessageLiveData is left untouched.
        model.feedState.value = Resource(Status2.ERROR, null, error.message)
    }

    /**
     * Nothing is left to do here, because onNext has already published everything.
     */
    override fun onComplete() {
    }
}

/** A further page of comments. */
class MoreCommentsConsumer(private val model: FeedDetailViewModel) : Consumer<CommentsListResponse> {
    override fun accept(page: CommentsListResponse) {
        // The page is appended to model.comments, and only the new rows are published. The rows
        // already on screen are kept.
        model.nextCommentsUrl = page.next
        model.comments.addAll(page.results)
        model.moreComments.value = Resource(Status2.SUCCESS, page.results.map { commentRow(it) }, null)
        model.loading.value = false
    }
}

class MoreCommentsErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.showError(error)
}

/** A clap, or its withdrawal: the counts change, and the user joins or leaves who clapped. */
class ClapConsumer(private val model: FeedDetailViewModel) : Consumer<AppreciationResponse> {
    override fun accept(response: AppreciationResponse) {
        // An answer that arrives before any counts exist is ignored.
        val old = model.clapComment ?: return
        // The claps count and the flag come from the answer, while the comments count and id come
        // from the old counts. For example, old counts of 3 claps and 5 comments plus an answer of
        // 4 with hasAppreciated true give 4 claps, 5 comments, clapped.
        val counts = DimensionsParcel(response.appreciationCount, old.commentsCount, old.id, response.hasAppreciated)
        model.showCounts(counts)
        // The user is matched by email. Their earlier entry is removed first, so repeated claps
        // never list them twice and a withdrawal simply removes them. Two null emails also count
        // as a match.
        model.claps.removeAll { it.clappedByUserInfo?.email == response.userInfo?.email }
        if (response.hasAppreciated) {
            // The user is inserted at index 0, so the latest clapper shows first.
            model.claps.add(0, AppreciatedBy(response.userInfo))
        }
        // A copy of claps is published, so the list sent to the screen is not the one edited
        // later.
        model.clapUpdate.value = Resource(Status2.SUCCESS, Pair(counts, ArrayList(model.claps)), null)
    }
}

/** A comment was posted: the comments count grows, and the comment shows first (under the label). */
class CommentPostConsumer(private val model: FeedDetailViewModel) : Consumer<Comment> {
    override fun accept(comment: Comment) {
        val old = model.clapComment
        // If there are no earlier counts, this starts from 0 claps, 0+1 comments and the comment's
        // post id. Otherwise the comments count grows by one; for example, 2 becomes 3.
        val counts = DimensionsParcel(old?.clapCount ?: 0, (old?.commentsCount ?: 0) + 1, old?.id ?: comment.post,
            old?.hasClapped ?: false)
        model.showCounts(counts)
        // The label row exists only once there are comments, so the first comment brings the label
        // with it. The emptiness check therefore has to run before the add.
        val rows = if (model.comments.isEmpty()) listOf(commentsLabel(), commentRow(comment)) else listOf(commentRow(comment))
        // The comment is inserted at index 0, matching its row being shown first.
        model.comments.add(0, comment)
        model.postedComment.value = Resource(Status2.SUCCESS, Pair(counts, rows), null)
        model.loading.value = false
        model.sendEnabled.value = true
    }
}

class CommentPostErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.showError(error)
        // Sending is re-enabled after a failure as well, so the user can try again.
        model.sendEnabled.value = true
    }
}

/** A comment was liked or unliked: its row shows the new count. */
class CommentLikeConsumer(private val model: FeedDetailViewModel, private val commentId: Int,
                          private val position: Int) : Consumer<LikeOnCommentResponse> {
    override fun accept(response: LikeOnCommentResponse) {
        // The comment is looked up by id in model.comments. If it is no longer there, the answer
        // does nothing. Otherwise the stored comment is changed in place and published with the
        // position the caller passed in.
        val comment = model.comments.firstOrNull { it.id == commentId } ?: return
        comment.likeCount = response.count
        comment.hasLiked = response.liked
        model.updatedComment.value = Resource(Status2.SUCCESS, Pair(position, comment), null)
    }
}

class CommentLikeErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.showError(error)
}

/** A comment was edited: its row shows the new text. */
class CommentUpdateConsumer(private val model: FeedDetailViewModel) : Consumer<Comment> {
    override fun accept(comment: Comment) {
        model.loading.value = false
        val index = model.comments.indexOfFirst { it.id == comment.id }
        // indexOfFirst returns -1 for an unknown id, and the update is then skipped. For example,
        // the comment at index 2 is published as row 6.
        if (index >= 0) {
            model.comments[index] = comment
            // The comments' rows follow the post, its counts, who clapped and the label.
            model.updatedComment.value = Resource(Status2.SUCCESS, Pair(index + 4, comment), null)
        }
    }
}

class CommentUpdateErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.showError(error)
}

/** A vote was counted: the post (its poll's results) shows again. */
class PollAnswerConsumer(private val model: FeedDetailViewModel) : Consumer<FeedResponse> {
    override fun accept(post: FeedResponse) {
        // The server returns the whole updated post, and it replaces feedPost as it is. The
        // success text travels through errorResIdLiveData with a SUCCESS status.
        model.loading.value = false
        model.feedPost.value = post
        model.updatedFeed.value = Resource(Status2.SUCCESS, post, null)
        model.errorResIdLiveData.value = Resource(Status2.SUCCESS, R.string.successful_vote_on_poll, null)
    }
}

class PollAnswerErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.showError(error)
}

/** The post was deleted (opened from the notifications): the screen closes. */
class FeedDeleteAction(private val model: FeedDetailViewModel) : Action {
    override fun run() {
        model.loading.value = false
        model.closeScreen.value = true
    }
}

class FeedDeleteErrorConsumer(private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.showError(error)
}

/** A mention query: the colleagues whose names match it (feeds/api/search_users/?term). */
class UserSearchFunction(private val model: FeedDetailViewModel) :
    Function<String, ObservableSource<List<FeedUserSearchModel>>> {
    /**
     * Each term produces a new searchUsers call through the networkHelper's context.
     */
    override fun apply(term: String): ObservableSource<List<FeedUserSearchModel>> =
        RestService.getInstance(model.networkHelper.context).searchUsers(term)
}

/** A failed search leaves no suggestions. */
class UserSearchFallback(private val model: FeedDetailViewModel) : Function<Throwable, List<FeedUserSearchModel>> {
    /**
     * Publishes the error and then returns an empty list, so the failure continues downstream as
     * an ordinary, empty answer.
     */
    override fun apply(error: Throwable): List<FeedUserSearchModel> {
        model.userSuggestions.value = Resource(Status2.ERROR, null, error.message)
        return emptyList()
    }
}

class UserSearchConsumer(private val model: FeedDetailViewModel) : Consumer<List<FeedUserSearchModel>> {
    override fun accept(users: List<FeedUserSearchModel>) {
        model.userSuggestions.value = Resource(Status2.SUCCESS, users, null)
    }
}

/** A search that failed: type 0 while it runs, 1 when it reaches the screen. */
class UserSearchErrorConsumer(private val type: Int, private val model: FeedDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only type 1 publishes the error; type 0 failures are dropped without any message.
        if (type == 1) {
            model.userSuggestions.value = Resource(Status2.ERROR, null, error.message)
        }
    }
}

/** Builds the post screen's view model (for unnamed.ViewModelProvider). */
class FeedDetailViewModelProvider(
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val networkHelper: ContextHolder,
    private val feedRepository: FeedRepository
) : () -> FeedDetailViewModel {
    /**
     * Every call builds a new view model from the same four dependencies, including the shared
     * composite disposable.
     */
    override fun invoke() = FeedDetailViewModel(schedulerProvider, compositeDisposable, networkHelper, feedRepository)
}

/** A mention in a comment as sent: the user's id and the name shown. */
class CommentMention(private val userId: Int, private val name: String, val start: Int, val end: Int) {
    /**
     * Encodes only the name and the id; start and end are not part of the text. For example, id 17
     * named "Lead" gives "@[Lead](17)".
     */
    override fun toString() = "@[$name]($userId)"
}
