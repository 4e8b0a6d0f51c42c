/*
 * Shows one poll post in the feed list and lets the user vote. observeViewModel redraws the row
 * from viewModel.feed. When a vote returns, it pushes the new post and its list position through
 * postSubject. Vote taps go to PollViewModel.vote. The question and options taps read the post and
 * position from the view model and do nothing until both are set.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import feeds.detail.FeedDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * A poll in the feed: its question and answers with their share of the votes; while the poll is
 * open and the user has not voted, tapping an answer votes for it, and the row shows the result.
 * The options button deletes (the user's own poll) or reports it; tapping the question opens it.
 */
class PollFeedbackViewHolder(
    parent: ViewGroup,
    val feedOptionsSubject: PublishSubject<FeedOptionEvent>,
    val postSubject: PublishSubject<Pair<Int, FeedResponse>>
) : BaseItemViewHolder<FeedResponse, PollViewModel>(R.layout.item_poll_feedback, parent) {

    override fun bind(component: ViewHolderInjector) {
        // Each bind creates a new view model from the injected repository and the shared
        // CompositeDisposable.
        viewModel = PollViewModel(component.component.feedRepository(), component.component.disposables())
        lifecycleRegistry = component.viewModelProvider.get()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.feed.observe(this) { post -> show(post) }
        viewModel.votedPost.observe(this) { post ->
            val position = viewModel.feedPosition.value
            // The list needs both values to know which entry to replace, so a vote answered before
            // a position is bound is dropped.
            if (post != null && position != null) postSubject.onNext(Pair(position, post))
        }
    }

    private fun show(post: FeedResponse) {
        val poll = post.pollInfo
        itemView.findViewById<AppCompatTextView>(R.id.tvUsername).text =
            "${post.userInfo.firstName} ${post.userInfo.lastName}"
        itemView.findViewById<AppCompatTextView>(R.id.tvFeedCreatedDate).text = FeedViewModel.formatCreatedOn(post.created_on)
        Glide.with(itemView.context).load(post.userInfo.profileImg).placeholder(R.drawable.defaultprofilepic)
            .into(itemView.findViewById<AppCompatImageView>(R.id.ivProfilePic))
        itemView.findViewById<AppCompatTextView>(R.id.tvPollQuestion).text = poll?.question ?: post.title
        itemView.findViewById<AppCompatImageView>(R.id.ivPostOptions).visibility =
            if (post.canDelete || !post.isOwner) View.VISIBLE else View.GONE
        val answers = itemView.findViewById<LinearLayout>(R.id.llAnswers)
        // A recycled holder still holds the previous poll's answers, so the rows are cleared and
        // rebuilt on every show; without this, answers would pile up.
        answers.removeAllViews()
        // A post without poll info keeps its header and question, shows no answers and leaves the
        // status text as it was.
        if (poll == null) return
        // Example: an active poll the user has not voted in shows plain, tappable answers. After
        // voting, or once the poll is closed, each row shows the answer with its percentage and
        // takes no taps.
        val canVote = poll.isPollActive && !poll.hasUserVoted
        for (answer in poll.answers.orEmpty()) {
            val row = TextView(itemView.context)
            row.setPadding(0, 12, 0, 12)
            row.text = if (canVote) answer.answerText
                       else itemView.context.getString(R.string.poll_answer_result, answer.answerText, answer.percentage)
            if (canVote) row.setOnClickListener { viewModel.vote(poll.id, answer.id) }
            answers.addView(row)
        }
        itemView.findViewById<AppCompatTextView>(R.id.tvPollStatus).text =
            if (poll.isPollActive) itemView.context.resources.getQuantityString(R.plurals.poll_votes, poll.totalVotes,
                poll.totalVotes) + " · " + poll.pollRemainingTime + " " + itemView.context.getString(R.string.left)
            else itemView.context.getString(R.string.poll_closed)
    }

    override fun setClickListeners(itemView: View) {
        itemView.findViewById<AppCompatTextView>(R.id.tvPollQuestion).setOnClickListener {
            val post = viewModel.feed.value ?: return@setOnClickListener
            val position = viewModel.feedPosition.value ?: return@setOnClickListener
            itemView.context.startActivity(FeedDetailActivity.createIntent(itemView.context, position, post.id, false))
        }
        itemView.findViewById<AppCompatImageView>(R.id.ivPostOptions).setOnClickListener {
            val post = viewModel.feed.value ?: return@setOnClickListener
            val position = viewModel.feedPosition.value ?: return@setOnClickListener
            // Type 1 asks to delete the poll (its owner or an admin), type 2 to report it.
            feedOptionsSubject.onNext(FeedOptionEvent(if (post.canDelete) 1 else 2, position, post.id, true))
        }
    }
}

/**
 * The view model of a poll's row: the poll, and the vote the user casts.
 */
class PollViewModel(private val feedRepository: FeedRepository, disposables: CompositeDisposable) :
    BaseItemViewModel<FeedResponse>(disposables) {

    /** The poll's post as the server answers it after a vote. */
    val votedPost = MutableLiveData<FeedResponse>()

    fun vote(pollId: Int, answerId: Int) {
        // The body is a JSON object that holds only the chosen answer's id, for example
        // {"answer_id":7}.
        val body = JSONObject().put("answer_id", answerId).toString()
        // The call runs on the io scheduler and reports on the main thread, where LiveData values
        // may be set. A failure puts the error's message in errorMessage and leaves the poll
        // unchanged.
        disposables.add(feedRepository.answerPoll(pollId, body)
            .subscribeOn(AppSchedulerProvider().io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                feedPosition.value?.let { bind(post, it) }
                // The bind above refreshes this row first; setting votedPost afterwards lets the
                // holder forward the updated post to the list.
                votedPost.value = post
            }, { error -> errorMessage.value = error.message }))
    }
}
