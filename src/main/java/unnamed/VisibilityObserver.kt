/*
 * Shows or hides the post options icon based on a Boolean emission. Both option types target the
 * same icon, so the latest emission from either source decides its visibility.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.item_feed_detail.view.*

class VisibilityObserver (
    private val optionType: Int,
    private val owner: Any
    ) :  Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (optionType) {
            0 -> {
                // A null value fails the Boolean cast.
                val v = it as Boolean
                (owner as FeedDetailViewHolder).itemView.ivPostOptions.visibility  = if (v) View.VISIBLE else View.GONE

            }
            1 -> {
                val v = it as Boolean
                (owner as FeedDetailViewHolder).itemView.ivPostOptions.visibility  = if (v) View.VISIBLE else View.GONE
            }
            else -> throw NullPointerException()
        }
    }
}
