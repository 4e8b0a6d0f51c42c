/*
 * Writes one post field from FeedViewModel into a FeedDetailViewHolder's item_feed_detail views,
 * with optionType choosing the field: 0 GIF, 1 username, 2 department, 3 profile picture, 4 title,
 * 5 creation date. On each emission, owner is cast to FeedDetailViewHolder and the value to a
 * string.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.root.cerra_rewards.R
import kotlinx.android.synthetic.main.item_feed_detail.view.*

class FeedFieldObserver (
    private val optionType:Int,
    private val owner:Any
        ) : Observer<Any?> {


    override fun onChanged(it: Any?){
        when(optionType){
            0 -> {
                // A blank GIF URL changes nothing. A non-blank one hides both photo views, shows
                // ivGif and loads the URL as an animated GIF.
                val i = (it as String)
                if (i.trim().isNotEmpty()) {
                    (owner as FeedDetailViewHolder).itemView.rvPhotos.visibility = View.GONE
                    (owner).itemView.ivFeed.visibility = View.GONE
                    (owner).itemView.ivGif.visibility = View.VISIBLE
                    Glide.with((owner).itemView.context)
                            .asGif()
                            .load(i)
                            .into((owner).itemView.ivGif)
                }
            }
            1 -> {
                // Types 1, 2 and 5 cast to a non-null String, so a null emission throws instead of
                // clearing the text.
                val u = it as String
                (owner as FeedDetailViewHolder).itemView.tvUsername.text = u
            }
            2 -> {
                val d = it as String
                (owner as FeedDetailViewHolder).itemView.tvUserDepartment.text = d
            }
            3 -> {
                val i = it as String?
                (owner as FeedDetailViewHolder).itemView.apply {
                    // A null URL is passed to Glide as it is, with the default profile picture set
                    // as the placeholder.
                    Glide.with(context)
                            .applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                            .asBitmap()
                            .load(i)
                            .placeholder(R.drawable.defaultprofilepic)
                            .into(ivProfilePic)
                }
            }
            4 -> {
                // A null or whitespace-only title removes the title view.
                val t = it as String?
                if (t != null && t.trim() != "") {
                    (owner as FeedDetailViewHolder).itemView.tvFeedTitle.let {
                        it.visibility = View.VISIBLE
                        it.text = t
                    }
                } else {
                    (owner as FeedDetailViewHolder).itemView.tvFeedTitle.visibility = View.GONE
                }
            }
            5 -> {
                val d = it as String
                (owner as FeedDetailViewHolder).itemView.tvFeedCreatedDate.text = d
            }
            else -> throw NullPointerException()
        }
    }

}
