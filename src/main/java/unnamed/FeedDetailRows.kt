/*
 * Binds the rows of a post's detail list other than the post itself. Each holder gets a plain
 * BaseItemViewModel through rowViewModel, then fills its views from that model's feed LiveData.
 * Taps go into a PublishSubject that the holder's creator passes in. Comment likes go out as a
 * Triple, and the empty-comments tap as a FeedOptionEvent. ClapsAdapter and ClapViewModel drive
 * the clapper list, and UserSearchAdapter is a plain RecyclerView adapter that hands the picked
 * user to its listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import utils.base.BaseAdapter

/*
 * The rows of a post's screen (FeedDetailAdapter) besides the post, its counts and who clapped:
 * a comment, the label above the comments, and the row shown while there are none.
 */

/** The view model of a row that shows its item as it is. */
private fun <T : Any> rowViewModel(component: ViewHolderInjector, holder: BaseItemViewHolder<T, BaseItemViewModel<T>>) {
    // Uses the injector component's disposables, so every row built here adds its subscriptions to
    // that one CompositeDisposable.
    holder.viewModel = BaseItemViewModel(component.component.disposables())
    // The holder's lifecycle registry comes from the injector's provider rather than being created
    // here.
    holder.lifecycleRegistry = component.viewModelProvider.get()
}

/**
 * A comment: its author, date, text (mentions show as "@name") and likes; tapping the likes likes
 * or unlikes it (event 6 with the comment's id and row).
 */
class CommentsViewHolder(parent: ViewGroup, private val commentClicks: PublishSubject<Triple<Int, Int, Int>>) :
    BaseItemViewHolder<Comment, BaseItemViewModel<Comment>>(R.layout.item_feed_comment, parent) {

    override fun bind(component: ViewHolderInjector) = rowViewModel(component, this)

    override fun observeViewModel() {
        super.observeViewModel()
        // Runs each time the row's comment changes and rewrites every view, so a recycled row
        // keeps nothing from its previous comment.
        viewModel.feed.observe(this) { comment ->
            val user = comment.commentedByUserInfo
            // With no author info the name is blank instead of "null null".
            itemView.findViewById<TextView>(R.id.tvCommentUser).text =
                if (user == null) "" else "${user.firstName} ${user.lastName}"
            itemView.findViewById<TextView>(R.id.tvCommentDate).text = FeedViewModel.formatCreatedOn(comment.created_on)
            // Only the captured name is kept, so "Hi @[Sam](42)" shows as "Hi @Sam".
            itemView.findViewById<TextView>(R.id.tvComment).text = comment.content.replace(MENTION, "@$1")
            // The count is passed twice: once to pick the plural form, and once as the format
            // argument that fills it in.
            itemView.findViewById<TextView>(R.id.tvCommentLikes).text = itemView.resources
                .getQuantityString(R.plurals.like_plurals, comment.likeCount, comment.likeCount)
            // The selected state marks a comment the user has already liked.
            itemView.findViewById<TextView>(R.id.tvCommentLikes).isSelected = comment.hasLiked
            // A null picture still goes through Glide, so an author without one shows the default
            // picture.
            Glide.with(itemView.context).load(user?.profileImg).placeholder(R.drawable.defaultprofilepic)
                .into(itemView.findViewById<ImageView>(R.id.ivCommentUser))
        }
    }

    override fun setClickListeners(itemView: View) {
        itemView.findViewById<View>(R.id.tvCommentLikes).setOnClickListener {
            // A tap before the row is bound finds no comment and sends nothing.
            val comment = viewModel.feed.value ?: return@setOnClickListener
            // adapterPosition is read at tap time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            commentClicks.onNext(Triple(6, comment.id, adapterPosition))
        }
    }

    /**
     * One compiled pattern is shared by every comment row.
     */
    companion object {
        /** A mention as sent (CommentMention): "@[name](id)". */
        private val MENTION = Regex("@\\[(.+?)\\]\\(\\d+\\)")
    }
}

/** The label above the comments (a string resource). */
class CommentLabelViewHolder(parent: ViewGroup) :
    BaseItemViewHolder<Int, BaseItemViewModel<Int>>(R.layout.item_feed_comment_label, parent) {

    override fun bind(component: ViewHolderInjector) = rowViewModel(component, this)

    override fun observeViewModel() {
        super.observeViewModel()
        // A label of 0 or less counts as no resource and clears the text instead of looking up an
        // invalid id.
        viewModel.feed.observe(this) { label ->
            (itemView as TextView).text = if (label > 0) itemView.context.getString(label) else ""
        }
    }

    override fun setClickListeners(itemView: View) {
        itemView.isClickable = false
    }
}

/** Shown while the post has no comments; a tap opens the comment box (event 6). */
class NoCommentsViewHolder(parent: ViewGroup, private val detailClicks: PublishSubject<FeedOptionEvent>) :
    BaseItemViewHolder<Unit, BaseItemViewModel<Unit>>(R.layout.item_feed_no_comments, parent) {

    override fun bind(component: ViewHolderInjector) = rowViewModel(component, this)

    override fun setClickListeners(itemView: View) {
        // Index and id are -1 and isPoll is false, because this event names no post or comment.
        itemView.setOnClickListener { detailClicks.onNext(FeedOptionEvent(6, -1, -1, false)) }
    }
}

/**
 * Who clapped a post: its picture, name and department (AllClapsViewHolder), on the post's screen
 * and on the list of all claps (SeeAllClapsActivity).
 */
class ClapsAdapter(lifecycle: Lifecycle, claps: ArrayList<AppreciatedBy>) :
    BaseAdapter<AppreciatedBy, AllClapsViewHolder>(lifecycle, claps) {
    /** The list's layout, set by the claps row; the list goes back to its start when it changes. */
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    override fun setItems(newItems: List<AppreciatedBy>) {
        super.setItems(newItems)
        // Does nothing until the claps row has set layoutManager.
        layoutManager?.scrollToPosition(0)
    }

    /**
     * Every row is the same kind, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AllClapsViewHolder(parent)
}

/**
 * The view model of a clapper's row (AllClapsViewHolder): the picture, name and department.
 */
class ClapViewModel(schedulerProvider: SchedulerProvider, disposables: CompositeDisposable, contextHolder: ContextHolder) :
    BaseItemViewModel<AppreciatedBy>(disposables) {
    /**
     * All three fields follow feed, so binding another clapper updates them together; a clapper
     * without user info shows a blank picture, name and department.
     */
    @JvmField
    val profilePicUrl: LiveData<String> = feed.map { it.clappedByUserInfo?.profileImg ?: "" }
    @JvmField
    val username: LiveData<String> = feed.map { it.clappedByUserInfo?.let { u -> "${u.firstName} ${u.lastName}" } ?: "" }
    @JvmField
    val department: LiveData<String> = feed.map {
        // Only the first department is shown; none gives an empty string.
        it.clappedByUserInfo?.departments?.firstOrNull()?.name ?: ""
    }
}

/** The colleagues matching a mention query; a tap picks one. */
class UserSearchAdapter(private val users: List<FeedUserSearchModel>, private val listener: OnUserSelectedListener) :
    RecyclerView.Adapter<UserSearchAdapter.UserHolder>() {

    interface OnUserSelectedListener {
        /**
         * Called on each tap with the user of the tapped row.
         */
        fun onUserSelected(user: FeedUserSearchModel)
    }

    /**
     * Counts the list given at construction; the adapter itself has no way to replace it.
     */
    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_search_user, parent, false))

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users[position]
        holder.itemView.findViewById<TextView>(R.id.tvSearchUserName).text = user.fullName
        Glide.with(holder.itemView.context).load(user.profileUrl).placeholder(R.drawable.defaultprofilepic)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivSearchUser))
        // The listener is set again on every bind and captures this row's user, so a recycled view
        // reports its current user.
        holder.itemView.setOnClickListener { listener.onUserSelected(user) }
    }

    /**
     * A bare holder; its views are looked up on each bind.
     */
    class UserHolder(view: View) : RecyclerView.ViewHolder(view)
}
