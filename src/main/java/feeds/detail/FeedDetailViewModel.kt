/*
 * Holds the LiveData a post's detail screen observes, plus the lists and counts kept between its
 * calls. The fields are public and mutable, so whoever makes the calls through feedRepository
 * writes the results here. Each result is wrapped in a Resource. The only work done in this class
 * itself is the starting state in loadData.
 */
package feeds.detail

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import unnamed.AppreciatedBy
import unnamed.BaseViewModel2
import unnamed.Comment
import unnamed.CommentEntity
import unnamed.ContextHolder
import unnamed.DimensionsParcel
import unnamed.FeedRepository
import unnamed.FeedResponse
import unnamed.FeedUserSearchModel
import unnamed.Resource
import unnamed.SchedulerProvider

/**
 * The state of a post's screen (FeedDetailActivity): the rows shown (the post, its clap and comment
 * counts, who clapped, the comments), the next page of comments, the changes the screen's calls
 * bring (a clap, a new or liked comment, a vote), the mention suggestions, and the progress and
 * send button.
 */
class FeedDetailViewModel(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    networkHelper: ContextHolder,
    val feedRepository: FeedRepository
) : BaseViewModel2(schedulerProvider, compositeDisposable, networkHelper) {

    /**
     * loadData sets it to false, and nothing in this class sets it to true.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * loadData sets it to true, and nothing here turns it off.
     */
    val sendEnabled = MutableLiveData<Boolean>()
    /** The whole list of rows (the first load). */
    val feedItems = MutableLiveData<Resource<List<CommentEntity>>>()
    /** A further page of comments, to append. */
    val moreComments = MutableLiveData<Resource<List<CommentEntity>>>()
    /** After a clap: the new counts and the new list of who clapped. */
    val clapUpdate = MutableLiveData<Resource<Pair<DimensionsParcel, List<AppreciatedBy>>>>()
    /** After a comment: the new counts and the rows to add (the comments label first when it was missing). */
    val postedComment = MutableLiveData<Resource<Pair<DimensionsParcel, List<CommentEntity>>>>()
    /**
     * Unlike the Resource fields, this one holds the bare post.
     */
    val feedPost = MutableLiveData<FeedResponse>()
    /** A comment changed (liked): its row and the comment. */
    val updatedComment = MutableLiveData<Resource<Pair<Int, Comment>>>()
    /** The post changed (a vote): the post. */
    val updatedFeed = MutableLiveData<Resource<FeedResponse>>()
    /** Whether the post could be loaded. */
    val feedState = MutableLiveData<Resource<FeedResponse>>()
    val isPoll = MutableLiveData<Boolean>()
    /**
     * Starts with no value, so observers hear nothing until someone sets it.
     */
    val closeScreen = MutableLiveData<Boolean>()
    val userSuggestions = MutableLiveData<Resource<List<FeedUserSearchModel>>>()

    /** The next page of comments; null once the last page has been read. */
    var nextCommentsUrl: String? = null
    /** The post's clap and comment counts as shown. */
    var clapComment: DimensionsParcel? = null
    /** Who clapped, as shown. */
    val claps = ArrayList<AppreciatedBy>()
    /** The comments loaded so far. */
    val comments = ArrayList<Comment>()

    /** Nothing is loading yet, and a comment can be sent. */
    override fun loadData() {
        // setValue must run on the main thread, so loadData must be called from there.
        loading.value = false
        sendEnabled.value = true
    }
}
