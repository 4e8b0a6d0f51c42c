/*
 * Shows feed posts as plain post rows or poll rows, chosen by each post's post_type, and passes
 * row clicks through two subjects that are also exposed as read-only streams. The list is changed
 * in place by updatePost and setPosts, each of which notifies the adapter. It keeps the attached
 * RecyclerView so a host lifecycle observer can start, stop and destroy on-screen rows. Single
 * rows are also started or stopped as they attach to or detach from the window.
 */
package feeds.home

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseItemViewHolder
import unnamed.FeedOptionEvent
import unnamed.FeedResponse as FeedPost
import unnamed.FeedViewHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.PollFeedbackViewHolder
import io.reactivex.Observable as gd3
import io.reactivex.subjects.PublishSubject as so3

/**
 * Adapter for RecyclerView of posts
 * */
class PostsAdapter(private val lifecycle: Lifecycle,
                   private val postsList: ArrayList<FeedPost>, private val itemClicks: so3<FeedOptionEvent>,
                   private val postClicks: so3<Pair<Int, FeedPost>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Register life cycle observer
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onParentStart() {
                recyclerView?.let {
                    if (it.layoutManager is LinearLayoutManager) {
                        val firstVisiblePosition = (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastVisiblePosition = (it.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // When no row is visible both positions are -1 and the loop is skipped.
                        // Otherwise every holder from first to last inclusive is started, and a
                        // position with no holder is skipped.
                        if (firstVisiblePosition >= 0 && lastVisiblePosition >= firstVisiblePosition && firstVisiblePosition <= lastVisiblePosition) {
                            for (pos in firstVisiblePosition..lastVisiblePosition) {
                                val viewHolder = it.findViewHolderForAdapterPosition(pos)
                                if (viewHolder != null) (viewHolder as BaseItemViewHolder<*, *>).onStart()
                            }
                        }
                    }
                }
            }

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

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onParentDestroy() {
                recyclerView?.let { rv ->
                    for (pos in 0 until rv.childCount) {
                        val itemView = rv.getChildAt(pos)
                        itemView?.let {
                            // The cast throws unless the holder extends BaseItemViewHolder. After
                            // onDestroy, its disposables are disposed.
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

    /** The posts shown (FeedsListFragment appends pages to it). */
    @JvmField val posts: ArrayList<FeedPost> = postsList

    @JvmField
    val itemClickStream: gd3<FeedOptionEvent> = itemClicks

    @JvmField
    val postClickStream: gd3<Pair<Int, FeedPost>> = postClicks

    /**
     * Replaces the first post whose id matches and redraws only that row. A null post or an id not
     * in the list changes nothing.
     */
    fun updatePost(post: FeedPost?) {
        post?.let {
            val position = postsList.indexOfFirst { it.id == post.id }
            when (position > -1) {
                true -> {
                    postsList[position] = post
                    notifyItemChanged(position)
                }
                false -> Unit
            }
        }
    }

    /**
     * A null clearExisting counts as false, so the new posts are appended, while true replaces the
     * list. Either way the whole list is redrawn.
     */
    fun setPosts(newList: List<FeedPost>, clearExisting: Boolean?) {
        if (clearExisting != null && clearExisting) {
            this.postsList.clear()
        }
        this.postsList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = postsList.size

    /**
     * Only post_type 1 and 2 have rows. Any other value yields -1, and onCreateViewHolder throws
     * for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (postsList[position].post_type) {
            1 -> 1
            2 -> 2
            else -> {
                -1
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedPost = postsList[position]
        when (holder) {
            is FeedViewHolder -> holder.bind(feedPost, position)
            is PollFeedbackViewHolder -> holder.bind(feedPost, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> FeedViewHolder(parent, itemClicks)
            // Poll rows receive both subjects, so they can emit option events and post clicks that
            // pair an Int with the post. Plain rows receive only item clicks.
            2 -> PollFeedbackViewHolder(parent, itemClicks, postClicks)
            else -> throw RuntimeException("No match for $viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Rows start as they enter the window and stop as they leave it, alongside the lifecycle
     * handlers that act on all rows at once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is FeedViewHolder -> holder.onStart()
            is PollFeedbackViewHolder -> holder.onStart()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is FeedViewHolder -> holder.onStop()
            is PollFeedbackViewHolder -> holder.onStop()
        }
    }
}
