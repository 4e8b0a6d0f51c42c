/*
 * Two listeners for a feed post's options popup; both close the popup before acting.
 * PopupOptionClickListener's type chooses between opening the editor and sending a report event.
 * DeleteOptionClickListener reads the post and its position from the holder's view model.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow
import feeds.create.post.CreatePostActivity

/**
 * The options popup of a post: type 0 edits the post (first, second: post id, place), type 1
 * reports it (first, second: place, post id); the popup closes.
 */
class PopupOptionClickListener(private val type: Int, private val first: Int, private val second: Int,
                               private val holder: FeedViewHolder,
                               private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
        when (type) {
            0 -> holder.itemView.context.startActivity(
                CreatePostActivity.createIntent(holder.itemView.context, false, true, first, second))
            // The report event is FeedOptionEvent type 2 with the place first and the post id
            // second, the same order the delete event uses.
            1 -> holder.feedOptionsSubject.onNext(FeedOptionEvent(2, first, second, false))
            else -> throw NullPointerException()
        }
    }
}

/**
 * The delete option of a post's popup: asks the list to confirm deleting it.
 */
class DeleteOptionClickListener(private val holder: FeedViewHolder,
                                private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
        // Nothing is sent unless both the post and its position are bound; the last flag is true
        // only for posts whose post_type is 2.
        val post = holder.viewModel.feed.value ?: return
        val position = holder.viewModel.feedPosition.value ?: return
        holder.feedOptionsSubject.onNext(FeedOptionEvent(1, position, post.id, post.post_type == 2))
    }
}
