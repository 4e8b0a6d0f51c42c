/*
 * Click handler that opens the full-screen viewer at index 0 with a copy of the first list of the
 * image pair; the second list is not passed.
 */
package unnamed

import android.view.View
import feeds.detail.photos.FeedPhotosActivity

/**
 * A tap on a post's only picture: opens it full screen.
 */
class PhotoClickListener(private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                         private val images: Pair<List<String>, List<String>>) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = holder.itemView.context
        context.startActivity(FeedPhotosActivity.newIntent(context, 0, ArrayList(images.first)))
    }
}
