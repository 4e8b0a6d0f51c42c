package feeds.detail

import io.reactivex.android.schedulers.AndroidSchedulers

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.disposables.Disposable

import io.reactivex.Observable

import okhttp3.RequestBody

import activity.userprofile.MainActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import feeds.create.post.CreatePostActivity
import feeds.detail.claps.SeeAllClapsActivity
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_feed_detail.*
import org.json.JSONObject
import retrofit.RestService
import unnamed.ComponentHolder as ActivityComponent
import unnamed.ApiMediaTypes
import unnamed.FeedDeleteBottomSheet as CheerFragment
import unnamed.ClapConsumer
import unnamed.ClapErrorConsumer
import unnamed.ReportAbuseFragment as ClapFragment
import unnamed.ClapsAdapter
import unnamed.CommentLikeConsumer
import unnamed.CommentLikeErrorConsumer
import unnamed.CommentMention
import unnamed.CommentPostConsumer
import unnamed.CommentPostErrorConsumer
import unnamed.CommentUpdateConsumer
import unnamed.CommentUpdateErrorConsumer
import unnamed.ServiceBinding as DaggerActivityComponent
import unnamed.FeedDeleteAction
import unnamed.FeedDeleteErrorConsumer
import unnamed.FeedDetailConsumer
import unnamed.CommentEntity as FeedDetailItem
import unnamed.FeedDetailViewModelProvider
import unnamed.FeedDetailZipper
import unnamed.FeedOptionsListener
import unnamed.FeedResponse as FeedPost
import unnamed.FeedRepository
import unnamed.InjectionHelpers
import unnamed.MentionsEditable
import unnamed.MoreCommentsConsumer
import unnamed.MoreCommentsErrorConsumer
import androidx.lifecycle.Observer
import unnamed.PollAnswerConsumer
import unnamed.PollAnswerErrorConsumer
import io.reactivex.subjects.PublishSubject
import unnamed.QueryToken
import unnamed.QueryTokenReceiver
import unnamed.Resource
import unnamed.FeedUserSearchModel as SearchUser
import unnamed.Status2 as Status
import unnamed.SuggestionsVisibilityManager
import unnamed.UserSearchAdapter
import unnamed.UserSearchConsumer
import unnamed.UserSearchErrorConsumer
import unnamed.UserSearchFallback
import unnamed.UserSearchFunction
import unnamed.ViewModelProvider as ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.MentionTokenizer as WordTokenizer
import unnamed.MentionTokenizerConfig as WordTokenizerConfig
import utils.AppController
import utils.base.DIBaseActivity

class FeedDetailActivity : DIBaseActivity<FeedDetailViewModel>(), FeedOptionsListener, SuggestionsVisibilityManager,
    QueryTokenReceiver, UserSearchAdapter.OnUserSelectedListener {
    /**
     * Read from the FEED_ID extra in initViews; 0 when the extra is absent.
     */
    private var feedId: Int = 0
    /**
     * Null until feedPost emits. Replaced by the post returned from SeeAllClapsActivity, and sent
     * back in the finishWithResult broadcast.
     */
    private var feed: FeedPost? = null
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * This and the two other adapter-stream subscriptions are kept apart from the view model's
     * compositeDisposable and are disposed in onDestroy.
     */
    private var actionSubscription: Disposable? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var feedDetailAdapter: FeedDetailAdapter
    private lateinit var clapsAdapter: ClapsAdapter
    /**
     * Assigned only by the send click handler, just before it is read there.
     */
    private lateinit var comment: String
    private var likeSubscription: Disposable? = null
    private var commentSubscription: Disposable? = null
    /**
     * Set by FlagObserver type 1 and passed on to the cheer fragment.
     */
    private var isPoll: Boolean = false
    /**
     * Decides in onDeleteFeed whether the delete call is made here or left to the caller through
     * the result broadcast.
     */
    private var fromNotificationList: Boolean = false
    private lateinit var userSearchAdapter: UserSearchAdapter
    /**
     * Position of the post in the list that opened this screen, or -1 when no FEED_INDEX extra was
     * given. It is passed to both fragments and to the result broadcast.
     */
    private var index = -1
    /**
     * Carries the text typed after an @ from the TextWatcher into the user-search pipeline built
     * in initViews.
     */
    private val commentSubject = PublishSubject.create<String>()
    /**
     * Set only by onQueryReceived; reading it before that throws.
     */
    lateinit var queryToken: QueryToken
    /**
     * Configuration for the tokenizer installed on edComment, with the platform line separator as
     * the first argument.
     */
    private val tokenizerConfig = WordTokenizerConfig(System.getProperty("line.separator"), 4, 2, "@",
        "\n , ")

    /**
     * The cast fails with ClassCastException unless the component is a DaggerActivityComponent.
     * The view model comes from ViewModelProvider keyed to activityComponent.client.activity, so
     * repeated lookups for the same owner return the same instance.
     */
    override fun injectDependencies(component: ActivityComponent?) {

        val activityComponent = component as DaggerActivityComponent

        val appComponent = activityComponent.callback
        val schedulerProvider = appComponent.schedulerProvider()
        val compositeDisposable = appComponent.compositeDisposable()
        val networkHelper = appComponent.contextHolder()
        val feedRepository = FeedRepository(networkHelper)
        val factory = ViewModelFactory(FeedDetailViewModel::class,
            FeedDetailViewModelProvider(schedulerProvider, compositeDisposable, networkHelper, feedRepository))
        viewModel = ViewModelProvider(activityComponent.client.activity, factory)
            .get(FeedDetailViewModel::class.java)

        linearLayoutManager = InjectionHelpers.provideLinearLayoutManager(activityComponent.client)

        // Starts with an empty item list; ListObserver fills it once feedItems emits.
        feedDetailAdapter = FeedDetailAdapter(activityComponent.client.activity.lifecycle,
            arrayListOf(),
            PublishSubject.create(), PublishSubject.create(),
            PublishSubject.create())
        // Attached to feedDetailAdapter in initViews, before the list gets its adapter.
        clapsAdapter = ClapsAdapter(activityComponent.client.activity.lifecycle, arrayListOf())
    }

    override fun initViews(state: Bundle?) {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        viewModel.run {
            // Mention search. debounce waits until typing pauses for 500 ms, distinctUntilChanged
            // drops a query equal to the one before, and switchMap drops a search still running
            // when a newer query arrives. Typing "an" and then "ann" within 500 ms gives one
            // search, for "ann". The disposable goes into the view model's compositeDisposable.
            compositeDisposable.add(commentSubject.debounce(500L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(UserSearchFunction(this))
                .subscribeOn(schedulerProvider.io())
                .onErrorReturn(UserSearchFallback(this))
                .doOnError(UserSearchErrorConsumer(0, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserSearchConsumer(this), UserSearchErrorConsumer(1, this)))
        }
        // The three extras use the keys that createIntent writes.
        feedId = intent.getIntExtra(DetailIntentKeys.FEED_ID, 0)
        index = intent.getIntExtra(DetailIntentKeys.FEED_INDEX, -1)
        fromNotificationList = intent.getBooleanExtra(DetailIntentKeys.FROM_NOTIFICATION_LIST,
            false)
        feedDetailAdapter.clapsAdapter = clapsAdapter
        rvFeedDetail.run {
            layoutManager = linearLayoutManager
            adapter = feedDetailAdapter
            // ScrollListener loads further comment pages when the last row becomes visible.
            addOnScrollListener(ScrollListener(this, this@FeedDetailActivity))
        }
        val model = viewModel
        val id = feedId
        // When offline, no request is made here and loading is not set.
        if (model.isNetworkConnected()) {
            // FlagObserver type 3 reacts to this by showing the progress bar and disabling send.
            model.loading.setValue(true)
            val feedDetail = RestService.getInstance(AppController.getInstance()).getFeedDetailObservable(id)
                .subscribeOn(model.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Only page 1 of the comments is loaded here; later pages come through nextCommentsUrl
            // in ScrollListener.
            val comments = RestService.getInstance(AppController.getInstance()).getCommentsListObservable(id, 1)
                .subscribeOn(model.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
            // The feed and its first page of comments are shown together once both have loaded
            Observable.zip(feedDetail, comments, FeedDetailZipper.instance).subscribe(FeedDetailConsumer(model))
        }
        // ClickHandler action codes: 0 sends the comment, 1 closes with a result, 2 opens the news
        // feed.
        ivSend.setOnClickListener(ClickHandler(0, this))
        llBack.setOnClickListener(ClickHandler(1, this))
        edComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                // \B before @ means the @ must not follow a word character. " @bob" matches, but
                // "mail@bob" does not. The name may hold letters, digits, hyphens and dots.
                val pattern = "\\B@[a-zA-Z0-9-.]+"
                val p = Pattern.compile(pattern)
                val m = p.matcher(input)
                // Cursor position, used to pick the mention being typed.
                val selection = edComment.selectionStart

                while (m.find()) {
                    // Only a match whose range holds the cursor, end included, is searched. For
                    // "hi @jo" with the cursor at 6, the match runs from 3 to 6 and "jo" is
                    // emitted without the @.
                    if (selection >= m.start() && selection <= m.end()) {
                        commentSubject.onNext(input.substring(m.start() + 1, m.end()))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?,
                start: Int,
                count: Int,
                after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                start: Int,
                before: Int,
                count: Int) {
            }
        })
        // The tokenizer, query receiver and visibility manager link edComment's mention handling
        // to this activity.
        edComment.setTokenizer(WordTokenizer(tokenizerConfig))
        edComment.setQueryTokenReceiver(this)
        edComment.setSuggestionsVisibilityManager(this)
        // Empty at first. It is replaced by a new adapter each time suggestions arrive.
        userSearchAdapter = UserSearchAdapter(arrayListOf(), this)
        rvSearchUserComment.run {
            layoutManager = LinearLayoutManager(this@FeedDetailActivity)
            adapter = userSearchAdapter
        }
        // This button sits in the error layout that feedState ERROR shows.
        btnGoToFeeds.setOnClickListener(ClickHandler(2, this))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // FlagObserver codes: 0 sets send enabled, 1 stores isPoll, 2 closes the screen, 3 shows
        // loading.
        viewModel.loading.observe(this,
            FlagObserver(3, this))
        viewModel.feedItems.observe(this,
            ListObserver(0, this))
        viewModel.moreComments.observe(this,
            ListObserver(1, this))
        // Uses fixed rows: row 1 holds the clap and comment counts and row 2 the clap list, so
        // Feeds must already have at least three items.
        viewModel.clapUpdate.observe(this, Observer {
            (it.data)?.let {
                val (clapComment, claps) = it
                feedDetailAdapter.run {
                    // Copied into an ArrayList because the row and clapsAdapter take that type.
                    val clapList = ArrayList(claps)
                    Feeds[1].clapsComments = clapComment
                    notifyItemChanged(1)
                    Feeds[2].clapsResponse = clapList
                    // With zero or one clap, row 2 is rebound as a whole. With more, only the
                    // nested clapsAdapter gets the new list.
                    if (clapList.size == 0 || clapList.size == 1) notifyItemChanged(2)
                    else clapsAdapter.setItems(clapList)
                }
            }
        })
        // Row 1 gets the new counts. When the list has more than one element, the no-comments
        // placeholder is removed and the first element is appended at the end. The last element is
        // always inserted just after the "feed_label_comments" row. With no such row, indexOfFirst
        // gives -1 and the comment goes to position 0. Afterwards the list scrolls to row 4 and
        // the input is cleared.
        viewModel.postedComment.observe(this, Observer {
            (it.data)?.let {
                val (clapComment, commentList) = it
                feedDetailAdapter.run {
                    Feeds[1].clapsComments = clapComment
                    notifyItemChanged(1)
                    if (commentList.size > 1) {
                        removeNoCommentsItem()
                        Feeds.add(Feeds.size, commentList[0])
                        notifyItemChanged(3)
                    }
                    var commentLabelPosition = Feeds.indexOfFirst {
                        it.type == "feed_label_comments"
                    }
                    Feeds.add(commentLabelPosition + 1,
                        commentList[commentList.size - 1])
                    notifyItemRangeChanged(commentLabelPosition, itemCount)
                    rvFeedDetail.scrollToPosition(4)
                    edComment.setText("")
                }
            }
        })
        // Kept so that finishWithResult and the see-all-claps screen have the current post.
        viewModel.feedPost.observe(this, Observer {
            feed = it
        })
        // Detail click types: 1 cheer sheet, 2 clap sheet, 3 CreatePostActivity, 4 see all claps,
        // 5 clap on the post, 6 start a comment.
        actionSubscription = feedDetailAdapter.detailClickStream.subscribe {
            when (it.type) {
                1 -> goToCheerFragment(index, feedId, isPoll)
                2 -> goToClapFragment(index, feedId)
                // This screen finishes after starting CreatePostActivity, so back does not return
                // here.
                3 -> CreatePostActivity.createIntent(this, false, true, feedId, index).run {
                    startActivity(this)
                    finish()
                }
                // Needs feed to have been set by feedPost. Request code 1 is the one
                // onActivityResult checks to store the returned post.
                4 -> feed!!.let {
                    startActivityForResult(Intent(this, SeeAllClapsActivity::class.java).apply {
                        putExtra(DetailIntentKeys.FEED_ID, feedId)
                        putExtra(DetailIntentKeys.FEED_POST, it)
                    }, 1)
                }
                // Only the clap request is made here; ClapConsumer posts the result that
                // clapUpdate shows.
                5 -> viewModel.run {
                    if (isNetworkConnected()) {
                        compositeDisposable.add(feedRepository.clapOnFeed(it.id)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ClapConsumer(this), ClapErrorConsumer(this)))
                    }
                }
                // Removes the no-comments placeholder, focuses the input and opens the soft
                // keyboard.
                6 -> {
                    feedDetailAdapter.removeNoCommentsItem()
                    edComment.requestFocus()
                    val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
            }
        }
        // The triple is (action, comment id, row position). Only action 6, a like, is handled; the
        // position goes to CommentLikeConsumer.
        likeSubscription = feedDetailAdapter.commentClickStream.subscribe {
            when (it.first) {
                6 -> {
                    viewModel.run {
                        val commentId = it.second
                        val position = it.third
                        if (isNetworkConnected()) {
                            val like = RestService.getInstance(AppController.getInstance())
                                .doLikeOnComment(commentId)
                            compositeDisposable.add(like.subscribeOn(schedulerProvider.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CommentLikeConsumer(this, commentId, position),
                                    CommentLikeErrorConsumer(this)))
                        }
                    }
                }
            }
        }
        // Each item from this stream carries a poll id and an answer id. The answer is sent as
        // {"answer_id": ...}, and loading stays set until the consumers report back.
        commentSubscription = feedDetailAdapter.authorClickStream.subscribe {
            viewModel.run {
                if (isNetworkConnected()) {
                    loading.setValue(true)
                    val json = JSONObject()
                    json.put("answer_id", it.answerId)
                    compositeDisposable.add(feedRepository.answerPoll(it.pollId, json.toString())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PollAnswerConsumer(this), PollAnswerErrorConsumer(this)))
                }
            }
        }
        viewModel.sendEnabled.observe(this,
            FlagObserver(0, this))
        // The pair is (row position, new comment text); only that row is rebound.
        viewModel.updatedComment.observe(this, Observer {
            (it.data)?.let {
                val (position, comment) = it
                feedDetailAdapter.run {
                    Feeds[position].comment = comment
                    notifyItemChanged(position)
                }
            }
        })
        // Row 0 holds the post itself.
        viewModel.updatedFeed.observe(this, Observer {
            (it.data)?.let {
                feedDetailAdapter.run {
                    Feeds[0].posts = it
                    notifyItemChanged(0)
                }
            }
        })
        // ERROR hides the list and input and shows llError, where btnGoToFeeds sits. SUCCESS
        // reverses that. Any other status leaves the views as they are.
        viewModel.feedState.observe(this, Observer {
            when (it.status) {
                Status.ERROR -> {
                    ivSend.visibility = View.GONE
                    edComment.visibility = View.GONE
                    rvFeedDetail.visibility = View.GONE
                    llError.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    ivSend.visibility = View.VISIBLE
                    edComment.visibility = View.VISIBLE
                    rvFeedDetail.visibility = View.VISIBLE
                    llError.visibility = View.GONE
                }
                else -> {}
            }
        })
        viewModel.isPoll.observe(this,
            FlagObserver(1, this))
        viewModel.closeScreen.observe(this,
            FlagObserver(2, this))
        // A new adapter is swapped in for each non-empty result. The list gets a fixed 800-pixel
        // height above five users and wraps its content otherwise. A null or empty result changes
        // nothing, and an error only shows a toast.
        viewModel.userSuggestions.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data?.size ?: 0 > 0) {
                        val items = it.data ?: return@Observer
                        userSearchAdapter = UserSearchAdapter(items, this)
                        rvSearchUserComment.run {
                            val param = layoutParams
                            if (items.size > 5) {
                                param.height = 800
                            } else {
                                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            layoutParams = param
                            swapAdapter(userSearchAdapter, true)
                        }
                        // Always true here, because this branch runs only when the list has items.
                        displaySuggestions(!items.isEmpty())
                    }
                }
                Status.ERROR -> {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feed_detail
    }

    /**
     * The fragment is added without a container. Its tag is null at this point because it has not
     * been added yet.
     */
    private fun goToCheerFragment(position: Int,
        feedId: Int,
        isPoll: Boolean = false) {
        // The bundle uses literal keys "feed_index" and "feed_id", not the DetailIntentKeys
        // constants.
        var cheerFragment = CheerFragment().apply {
            val bundle = Bundle().apply {
                putInt("feed_index", position)
                putInt("feed_id", feedId)
                putBoolean(DetailIntentKeys.IS_POLL, isPoll)
            }
            arguments = bundle
        }
        supportFragmentManager.beginTransaction().run {
            add(cheerFragment, cheerFragment.tag)
            commit()
        }
    }

    /**
     * Builds the bundle the same way as goToCheerFragment, without the poll flag.
     */
    private fun goToClapFragment(position: Int,
        feedId: Int) {
        var clapFragment = ClapFragment().apply {
            val bundle = Bundle().apply {
                putInt("feed_index", position)
                putInt("feed_id", feedId)
            }
            arguments = bundle
        }
        supportFragmentManager.beginTransaction().run {
            add(clapFragment, clapFragment.tag)
            commit()
        }
    }

    /**
     * Gives ListObserver access to the adapter.
     */
    fun getFeedDetailAdapter() = feedDetailAdapter

    /**
     * Every way of leaving the screen except the news-feed button and the create-post action goes
     * through here: back, llBack, closeScreen, a delete from the feed list, and a finished report.
     * deleteFeed is true only for the feed-list delete path in onDeleteFeed.
     */
    private fun finishWithResult(deleteFeed: Boolean = false) {
        var intent = Intent().apply {
            putExtra("feed", feed)
            putExtra("new_feed", false)
            putExtra("edit_feed", true)
            putExtra("feed_index", index)
            putExtra("delete_feed", deleteFeed)
            putExtra("feed_id", feed?.id)
            action = DetailIntentKeys.ON_FEED_UPDATED
        }
        localBroadcastManager.sendBroadcast(intent)
        finish()
    }

    /**
     * action picks the button and target must be a FeedDetailActivity; the casts throw otherwise.
     */
    private class ClickHandler(private val action: Int,
        private val target: Any) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    (target as FeedDetailActivity).let {
                        // The mention spans are turned into their tagged form before the text is
                        // read, and then the keyboard is hidden.
                        it.comment = getCommentWithMentions(it)
                        val inputMethodManager =
                            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        inputMethodManager!!.hideSoftInputFromWindow(it.edComment?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    (target as FeedDetailActivity).viewModel.run {
                        val feedId = target.feedId
                        val comment = target.comment
                        // Send is disabled and loading shown before any check. A blank comment and
                        // the offline case turn both back. On a request, both stay as they are
                        // until the consumers, which get the view model, update them.
                        sendEnabled.setValue(false)
                        loading.setValue(true)
                        // Whitespace-only text counts as blank, so "   " is rejected with
                        // comment_cannot_be_empty.
                        if (comment.isBlank()) {
                            errorResIdLiveData.setValue(Resource(Status.ERROR, R.string.comment_cannot_be_empty, null))
                            sendEnabled.setValue(true)
                            loading.setValue(false)
                        } else if (isNetworkConnected()) {
                            val json = JSONObject()
                            json.put("content", comment)
                            // The body is the JSON object {"content": comment}.
                            val body = RequestBody.create(ApiMediaTypes.JSON, json.toString())
                            val request = RestService.getInstance(AppController.getInstance())
                                .makeCommentOnPost(feedId, body)
                            compositeDisposable.add(request.subscribeOn(schedulerProvider.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CommentPostConsumer(this), CommentPostErrorConsumer(this)))
                        } else {
                            loading.setValue(false)
                            sendEnabled.setValue(true)
                        }
                    }
                    (target as FeedDetailActivity).ivSend.isEnabled = target.viewModel.sendEnabled.value == true
                }
                1 -> {
                    (target as FeedDetailActivity).finishWithResult(false)
                }
                2 -> {
                    Intent((target as FeedDetailActivity).applicationContext,
                        MainActivity::class.java).apply {
                        // REORDER_TO_FRONT brings an existing MainActivity forward instead of
                        // stacking a new one; "news_feed" is passed as its action.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("action", "news_feed")
                    }.also {
                        (target as FeedDetailActivity).startActivity(it)
                        (target as FeedDetailActivity).finish()
                    }
                }
            }
        }
    }

    /**
     * super is not called; finishWithResult finishes the activity instead, so going back always
     * sends the result broadcast.
     */
    override fun onBackPressed() {
        finishWithResult(false)
    }

    /**
     * type picks which flag this observer applies. The `it as Boolean` casts throw when the
     * LiveData holds null.
     */
    private class FlagObserver(private val type: Int,
        private val target: Any) :
        Observer<Boolean?> {
        override fun onChanged(it: Boolean?) {
            when (type) {
                0 -> {
                    (target as FeedDetailActivity).ivSend.isEnabled = it as Boolean
                }
                1 -> {
                    (target as FeedDetailActivity).isPoll = it as Boolean
                }
                // Only a true value closes the screen, and it closes with deleteFeed false.
                2 -> {
                    if (it as Boolean) {
                        (target as FeedDetailActivity).finishWithResult()
                    }
                }
                // While loading, the progress bar is shown and send is disabled; both are undone
                // when loading ends.
                3 -> {
                    (target as FeedDetailActivity).progressBar.visibility =
                        if (it as Boolean) View.VISIBLE else View.GONE
                    (target as FeedDetailActivity).ivSend.isEnabled = !it
                }
            }
        }
    }

    /**
     * Type 0 replaces the whole list with the loaded feed items. Type 1 appends a page of
     * comments. A Resource with null data is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    private class ListObserver(private val type: Int,
        private val target: Any)
        : Observer<Resource<*>> {
        override fun onChanged(it: Resource<*>) {
            when (type) {
                0 -> (it.data as List<FeedDetailItem>?)?.let { items ->
                    (target as FeedDetailActivity).getFeedDetailAdapter().run {
                        Feeds.clear()
                        Feeds.addAll(items)
                        notifyDataSetChanged()
                    }
                }
                1 -> (it.data as List<FeedDetailItem>?)?.let { items ->
                    (target as FeedDetailActivity).getFeedDetailAdapter().run {
                        val pre = itemCount
                        Feeds.addAll(items)
                        val now = itemCount
                        // Appending into an empty list redraws everything. Otherwise the new page
                        // is reported as inserted right after the old last item.
                        if ((pre == 0) && (now > 0)) {
                            notifyDataSetChanged()
                        } else if ((pre in 1 until now)) {
                            // For example, with 10 items before and a page of 10 after, this
                            // reports 10 insertions starting at position 10. An empty page
                            // notifies nothing.
                            notifyItemRangeInserted(pre, now - pre)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the mention, swaps in an empty suggestion adapter, hides the list and gives focus
     * back to the input.
     */
    override fun onUserSelected(user: SearchUser) {
        edComment.insertMention(user)
        rvSearchUserComment.run {
            swapAdapter(UserSearchAdapter(arrayListOf(), this@FeedDetailActivity), true)
            displaySuggestions(false)
            edComment.requestFocus()
        }
    }

    override fun isDisplayingSuggestions(): Boolean {
        return rvSearchUserComment.visibility == View.VISIBLE
    }

    override fun displaySuggestions(display: Boolean) {
        rvSearchUserComment.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the token and returns the single bucket "people". The search itself is started
     * by the TextWatcher, not here.
     */
    override fun onQueryReceived(queryToken: QueryToken): MutableList<String> {
        this.queryToken = queryToken
        return Collections.singletonList("people")
    }

    /**
     * Loads the next comments page once the last row is visible. With 12 rows and last visible
     * position 11, 11 + 1 equals 12 and a load starts. Setting loading to true stops repeat loads
     * while a request runs, and a null loading value also prevents a load.
     */
    private class ScrollListener(private val list: RecyclerView,
        private val activity: FeedDetailActivity) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            list.run {
                if (layoutManager is LinearLayoutManager) {
                    val lm = layoutManager as LinearLayoutManager
                    if (lm.itemCount > 0 && lm.itemCount == lm.findLastVisibleItemPosition() + 1) {
                        activity.viewModel.run {
                            if (loading.value == false && nextCommentsUrl != null && isNetworkConnected()) {
                                loading.setValue(true)
                                val moreComments = RestService.getInstance(AppController.getInstance())
                                    .getMoreComments(nextCommentsUrl!!)
                                compositeDisposable.add(moreComments.subscribeOn(schedulerProvider.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(MoreCommentsConsumer(this), MoreCommentsErrorConsumer(this)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On the path from the notification list, the delete call is made here using isFrom as the id,
     * and only when it is above 0. Otherwise the screen closes with deleteFeed true, leaving the
     * delete to whoever receives the broadcast.
     */
    override fun onDeleteFeed(feedID: Int,
        isFrom: Int) {
        if (fromNotificationList) {
            viewModel.run {
                if (isNetworkConnected() && isFrom > 0) {
                    loading.setValue(true)
                    val deleteCall = RestService.getInstance(AppController.getInstance())
                        .doDeleteFeedCall(isFrom)
                    val disposable = deleteCall.subscribeOn(schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FeedDeleteAction(this), FeedDeleteErrorConsumer(this))
                    compositeDisposable.add(disposable)
                }
            }
        } else {
            finishWithResult(true)
        }
    }

    /** The report sheet (ClapFragment) sent a reason: the post is reported (feeds/api/posts/{id}/flag/). */
    override fun onReportAbuse(index: Int, feedId: Int, reason: String?) {
        // On success the screen closes through finishWithResult(false). Errors go to
        // FeedDeleteErrorConsumer. Offline nothing happens.
        viewModel.run {
            if (isNetworkConnected()) {
                loading.setValue(true)
                compositeDisposable.add(RestService.getInstance(AppController.getInstance()).doReportAbuseCall(feedId, reason)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ finishWithResult(false) }, FeedDeleteErrorConsumer(this)))
            }
        }
    }

    /**
     * Only RESULT_OK with request code 1, from SeeAllClapsActivity, is handled. If the returned
     * intent lacks the FEED_POST extra, feed becomes null.
     */
    override fun onActivityResult(requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        data?.let {
                            feed = it.getParcelableExtra(DetailIntentKeys.FEED_POST)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the three adapter-stream subscriptions are disposed here; every other request was added
     * to the view model's compositeDisposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionSubscription?.run { dispose() }
        commentSubscription?.run { dispose() }
        likeSubscription?.run { dispose() }
    }

    /**
     * Ids of 0 or below, and the offline case, send nothing. With org.json, putting a null comment
     * removes the key, so the body becomes "{}".
     */
    fun updateComment(selection: Int,
        id: Int,
        comment: String?) {
        viewModel.run {
            if (isNetworkConnected() && id > 0) {
                loading.setValue(true)
                val json = JSONObject()
                json.put("notes", comment)
                compositeDisposable.add(feedRepository.updateComment(id, json.toString())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentUpdateConsumer(this), CommentUpdateErrorConsumer(this)))
            }
        }
    }

    companion object {

        /**
         * Writes the three extras that initViews reads.
         */
        @JvmStatic
        fun createIntent(context: Context,
            index: Int,
            feedId: Int,
            fromNotificationList: Boolean): Intent {
            return Intent(context, FeedDetailActivity::class.java).apply {
                putExtra(DetailIntentKeys.FEED_ID, feedId)
                putExtra(DetailIntentKeys.FEED_INDEX, index)
                putExtra(DetailIntentKeys.FROM_NOTIFICATION_LIST, fromNotificationList)
            }
        }

        /**
         * Builds the comment text to send, with every mention span replaced by its tagged form
         * that carries the mentioned user's id.
         */
        fun getCommentWithMentions(activity: FeedDetailActivity): String {

            // Two copies are made. text keeps the original span offsets for reading, and
            // descriptionText is the copy that gets edited.
            val text = MentionsEditable(activity.edComment.mentionsText)

            val descriptionText: SpannableStringBuilder = MentionsEditable(activity.edComment.mentionsText)

            // Sorted by start offset so the reversed loop goes from the last mention back to the
            // first.
            val mentionSpans = text.spanList.sortedWith(compareBy { text.getSpanStart(it) })

            // Replace from the last span backwards so earlier span offsets stay valid
            for (span in mentionSpans.asReversed()) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val name = text.subSequence(spanStart, spanEnd).toString()
                // For "hi Ann and Bo" with spans 3..6 and 11..13, Bo is replaced first, so the
                // range 3..6 for Ann still points at the right text.
                descriptionText.replace(spanStart, spanEnd,
                    CommentMention(span.mention.type, name, spanStart, spanEnd).toString())
            }

            return descriptionText.toString()
        }
    }

    /**
     * Intent extra keys, plus the action of the result broadcast. Note that the fragment bundles
     * and the result broadcast use literal "feed_index" and "feed_id", which differ from
     * FEED_INDEX and FEED_ID.
     */
    class DetailIntentKeys {
        companion object {
            const val FEED_ID = "feedID"
            const val FEED_INDEX = "index"
            const val IS_POLL = "is_poll"
            const val FEED_POST = "extra_feed_post"
            const val FROM_NOTIFICATION_LIST = "from_notification_list"
            const val ON_FEED_UPDATED = "on_new_feed_posted"
        }
    }

}
