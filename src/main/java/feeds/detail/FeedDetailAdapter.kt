/*
 * Drives a feed detail screen from one list of entries whose type strings pick among six row
 * layouts, and passes row clicks through three subjects that it also exposes as read-only streams.
 * The adapter stores the RecyclerView it is attached to, so an observer on the host lifecycle can
 * start, stop or destroy the rows on screen. Window attach and detach events start and stop single
 * rows as they scroll. Each holder the observer touches is cast to BaseItemViewHolder, so every
 * row type it reaches must extend it.
 */
package feeds.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseItemViewHolder
import unnamed.ClapsAdapter
import unnamed.ClapsCommentsViewHolder
import unnamed.ClapsViewHolder
import unnamed.CommentEntity
import unnamed.CommentLabelViewHolder
import unnamed.CommentsViewHolder
import unnamed.FeedDetailViewHolder
import unnamed.FeedOptionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import unnamed.NoCommentsViewHolder
import androidx.lifecycle.OnLifecycleEvent
import unnamed.PollVote as PollVoteEvent
import io.reactivex.Observable as gd3
import io.reactivex.subjects.PublishSubject as so3

/**
 * Adapter for feed detail RecyclerView
 * */
class FeedDetailAdapter(lifecycle: Lifecycle,
                        val Feeds: ArrayList<CommentEntity>,
                        private val detailClicks: so3<FeedOptionEvent>,
                        private val commentClicks: so3<Triple<Int, Int, Int>>,
                        private val authorClicks: so3<PollVoteEvent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Register lifecycle observer
        lifecycle.addObserver(object : LifecycleObserver {

            // Only rows from the first to the last visible position are started. Nothing happens
            // until onAttachedToRecyclerView has stored the view, or when the layout manager is
            // not linear.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onParentStart() {
                recyclerView?.let {
                    if (it.layoutManager is LinearLayoutManager) {
                        val firstVisiblePosition = (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastVisiblePosition = (it.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Both positions are -1 when no row is visible, so the first test skips
                        // the loop. With first 2 and last 5, the holders at 2, 3, 4 and 5 are
                        // started.
                        if (firstVisiblePosition >= 0 && lastVisiblePosition >= firstVisiblePosition && firstVisiblePosition <= lastVisiblePosition) {
                            for (pos in firstVisiblePosition..lastVisiblePosition) {
                                // A position inside the visible range can still have no holder, so
                                // a null result is skipped.
                                val viewHolder = it.findViewHolderForAdapterPosition(pos)
                                if (viewHolder != null) (viewHolder as BaseItemViewHolder<*, *>).onStart()
                            }
                        }
                    }
                }
            }

            // Every child currently attached to the view is stopped, not only those counted as
            // visible.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onParentStop() {
                recyclerView?.let { rv ->
                    for (pos in 0 until rv.childCount) {
                        val itemView = rv.getChildAt(pos)
                        itemView?.let {
                            val viewHolder = rv.getChildViewHolder(itemView)
                            (viewHolder as BaseItemViewHolder<*, *>).onStop()
                        }
                    }
                }
            }

            // Each attached holder is destroyed, then the disposables it keeps are disposed.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onParentDestroy() {
                recyclerView?.let { rv ->
                    for (pos in 0 until rv.childCount) {
                        val itemView = rv.getChildAt(pos)
                        itemView?.let {
                            val viewHolder = rv.getChildViewHolder(itemView) as BaseItemViewHolder<*, *>
                            viewHolder.onDestroy()
                            viewHolder.subscriptions.disposables.dispose()
                        }
                    }
                }
            }
        })
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Must be set before the first claps row is created, because onCreateViewHolder passes it to
     * ClapsViewHolder and reading an unset lateinit throws.
     */
    lateinit var clapsAdapter: ClapsAdapter

    /**
     * Typed as Observable, so callers can subscribe but not emit. Rows emit into the same subjects
     * handed to them in onCreateViewHolder.
     */
    val detailClickStream: gd3<FeedOptionEvent> = detailClicks

    val commentClickStream: gd3<Triple<Int, Int, Int>> = commentClicks

    val authorClickStream: gd3<PollVoteEvent> = authorClicks

    /**
     * Remove no comments present item
     */
    fun removeNoCommentsItem() {
        // Only the first placeholder entry is removed. If there is none, the call does nothing, so
        // calling it twice is harmless.
        val position = Feeds.indexOfFirst { it.type == "no_comments_present" }
        when (position > -1) {
            true -> {
                Feeds.removeAt(position)
                notifyItemRemoved(position)
            }
            false -> {}
        }
    }

    override fun getItemCount() = Feeds.size

    /**
     * Any type string not listed yields -1, which makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (Feeds[position].type) {
            "feed_detail" -> 1
            "feed_claps" -> 2
            "feed_comments" -> 3
            "feed_label_comments" -> 4
            "feed_claps_comments" -> 5
            "no_comments_present" -> 6
            else -> -1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView;
    }

    /**
     * The detail row always binds the post of the list's first entry, not of this position, so
     * Feeds[0].posts must be non-null. The other rows need their own entry's field to be non-null,
     * and the no-comments row binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = Feeds[position]

        when (holder) {
            is FeedDetailViewHolder -> holder.bind(Feeds[0].posts!!, position)
            is ClapsCommentsViewHolder -> holder.bind(feedItem.clapsComments!!, position)
            is ClapsViewHolder -> holder.bind(feedItem, position)
            is CommentsViewHolder -> holder.bind(feedItem.comment!!, position)
            is CommentLabelViewHolder -> holder.bind(feedItem.labelStringId, position)
            is NoCommentsViewHolder -> {
            }
        }

    }

    /**
     * These numbers must match getItemViewType. The detail, claps, claps-comments and no-comments
     * rows share detailClicks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> FeedDetailViewHolder(parent, detailClicks, authorClicks)
            2 -> ClapsViewHolder(parent, clapsAdapter, detailClicks)
            3 -> CommentsViewHolder(parent, commentClicks)
            4 -> CommentLabelViewHolder(parent)
            5 -> ClapsCommentsViewHolder(parent, detailClicks)
            6 -> NoCommentsViewHolder(parent, detailClicks)
            else -> throw RuntimeException("No match for $viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once cleared, the lifecycle handlers do nothing while the adapter is off the view.
        this.recyclerView = null;
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is FeedDetailViewHolder -> {
                holder.onStart()
            }
            is ClapsCommentsViewHolder -> holder.onStart()
            is ClapsViewHolder -> holder.onStart()
            is CommentsViewHolder -> holder.onStart()
            is CommentLabelViewHolder -> holder.onStart()
            is NoCommentsViewHolder -> holder.onStart()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is FeedDetailViewHolder -> holder.onStop()
            is ClapsCommentsViewHolder -> holder.onStop()
            is ClapsViewHolder -> holder.onStop()
            is CommentsViewHolder -> holder.onStop()
            is CommentLabelViewHolder -> holder.onStop()
            is NoCommentsViewHolder -> holder.onStop()
        }
    }
}
