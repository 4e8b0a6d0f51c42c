/*
 * Turns the bound FeedResponse into one LiveData per view, each a map over feed, so binding a new
 * post refreshes every field at once. The companion's GIF finder and date formatter are also used
 * by the comment rows. A tap on the post becomes an Event in navigateToFeedDetail. A clap answer
 * comes back through ClapSuccessConsumer, which changes the post in place and binds it again.
 * ClapErrorConsumer routes a failed call's message to an item view model or a screen view model.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The view model of a post's row in the feed (FeedViewHolder): the post's texts, pictures or GIF,
 * counts and the options the user has, and the taps that open the post, its options or its pin.
 */
class FeedViewModel(
    val feedRepository: FeedRepository,
    disposables: CompositeDisposable,
    val pollRepository: ContextHolder?,
    val pollApi: ContextHolder,
    val sharedDatabase: SharedDatabase
) : BaseItemViewModel<FeedResponse>(disposables) {

    val schedulerProvider = AppSchedulerProvider()

    val title: LiveData<String> = feed.map { it.title }
    /**
     * An empty string when the description has no GIF address.
     */
    val gifUrl: LiveData<String> = feed.map { findGifUrl(it.description) }
    /** The description without the GIF's address, which shows as the GIF itself. */
    val descriptionText: LiveData<SpannableString> = feed.map {
        SpannableString((it.description ?: "").replace(findGifUrl(it.description), "").trim())
    }
    val createdDate: LiveData<String> = feed.map { formatCreatedOn(it.created_on) }
    /** The pictures' display and full-size addresses. */
    val imageUrls: LiveData<Pair<List<String>, List<String>>> = feed.map { post ->
        Pair(post.images.map { it.displayImageUrl ?: it.image }, post.images.map { it.largeImageUrl ?: it.image })
    }
    /** The author's name (shown as the row's user name). */
    val userDepartment: LiveData<String> = feed.map { "${it.userInfo.firstName} ${it.userInfo.lastName}" }
    val department: LiveData<String> = feed.map {
        // Only the first department is shown; a null or empty list gives a blank.
        if (it.userInfo.departments.isNullOrEmpty()) "" else it.userInfo.departments[0].name
    }
    val profilePic: LiveData<String> = feed.map { it.userInfo.profileImg }
    val claps: LiveData<Int> = feed.map { it.clapCount }
    /**
     * A missing comment count shows as 0.
     */
    val comments: LiveData<Int> = feed.map { it.commentsCount ?: 0 }
    val hasClapped: LiveData<Boolean> = feed.map { it.hasClapped }
    /** The options popup has something to offer: edit, delete, or report (a post of someone else). */
    val showPostOptions: LiveData<Boolean> = feed.map { it.canEdit || it.canDelete || !it.isOwner }
    /**
     * The feed row's options follow the same rule as the post row's; both names read one LiveData.
     */
    val showFeedOptions: LiveData<Boolean> = showPostOptions
    /** The pin shows on pinned posts, and to admins (who pin and unpin) on every post. */
    val showPriority: LiveData<Boolean> = feed.map { it.priority || it.isAdmin }
    /**
     * Unlike showPriority, this is the pin's state alone, without the admin case.
     */
    val priority: LiveData<Boolean> = feed.map { it.priority }

    val popupEvent = MutableLiveData<PollMenuEvent>()
    /** The options popup of the post screen's row (FeedDetailViewHolder), shown once. */
    val pendingEvents = MutableLiveData<Event<PollMenuEvent>>()
    /** The post's type with its poll (type 2 is a poll). */
    val pollData: LiveData<Pair<Int, PollInfo?>> = feed.map { Pair(it.post_type, it.pollInfo) }
    val isNotOwner: LiveData<Boolean> = feed.map { !it.isOwner }
    /** Whether the user may post in the feed (read from the settings, not the post). */
    val allowUserPostFeed: LiveData<Boolean> = feed.map { sharedDatabase.isAllowUserPostFeed }
    /**
     * Holds the row's place and the post's id, in that order.
     */
    val navigateToFeedDetail = MutableLiveData<Event<Pair<Int, Int>>>()
    val navigateToMainActivity = MutableLiveData<Event<Pair<Int, Int>>>()

    /** Opens the post: its place in the list and its id. */
    fun onFeedClicked() {
        // Nothing happens until both a post and its place have been bound.
        val post = feed.value ?: return
        val position = feedPosition.value ?: return
        navigateToFeedDetail.value = Event(Pair(position, post.id))
    }

    /** Whether a call can be made now (the device is online). */
    fun isDeletable(): Boolean {
        // Uses the context held by pollApi; activeNetworkInfo is null when no network is active,
        // which counts as offline.
        val manager = pollApi.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return network != null && network.isConnected
    }

    companion object {
        private val GIF = Regex("https?://\\S+\\.gif", RegexOption.IGNORE_CASE)

        /**
         * Only the first match is returned; null or no match gives an empty string.
         */
        fun findGifUrl(description: String?): String = description?.let { GIF.find(it)?.value } ?: ""

        /** "2026-12-13T09:30:00" → "13 Dec 2026"; a date in another form shows as it is. */
        fun formatCreatedOn(createdOn: String): String = try {
            // The input is parsed in Locale.ROOT so it reads the same on any device, while the
            // output uses the device's own month names.
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(createdOn)!!)
        } catch (e: java.text.ParseException) {
            // Only ParseException is caught; a date without its time part fails to parse and is
            // shown unchanged.
            createdOn
        }
    }
}

/**
 * A clap (or its withdrawal) answered: the post's count and state change, and its row shows them.
 */
class ClapSuccessConsumer(private val position: Int, private val post: FeedResponse,
                          private val viewModel: FeedViewModel) : Consumer<AppreciationResponse> {
    override fun accept(response: AppreciationResponse) {
        // The post object itself is changed, so anything holding it sees the new count, and bind
        // then gives it back to the view model at its place.
        post.clapCount = response.appreciationCount
        post.hasClapped = response.hasAppreciated
        viewModel.bind(post, position)
    }
}

/**
 * A clap that failed: the row (or the post screen) keeps its state and shows why.
 */
class ClapErrorConsumer private constructor(private val showError: (String?) -> Unit) : Consumer<Throwable> {
    /** A row's clap (FeedViewHolder). */
    constructor(post: FeedResponse, viewModel: BaseItemViewModel<*>) : this({ viewModel.errorMessage.value = it })

    /** The post screen's clap (FeedDetailActivity). */
    constructor(viewModel: BaseViewModel2) : this({ viewModel.errorMessageLiveData.value = Resource(Status2.ERROR, it, null) })

    /**
     * Both public constructors reduce to one function of the message, chosen at construction; the
     * message may be null.
     */
    override fun accept(error: Throwable) = showError(error.message)
}
