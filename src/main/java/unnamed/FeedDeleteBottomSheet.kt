/*
 * Bottom sheet that asks the user to confirm deleting a feed item and reports the choice to the
 * hosting context. The host must implement FeedOptionsListener, which is captured in onAttach. The
 * arguments give the feed index, the feed id and whether the item is a poll, which switches the
 * texts to poll wording.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.root.cerra_rewards.R
import kotlinx.android.synthetic.main.bottom_sheet_feed_delete.*

class FeedDeleteBottomSheet : BaseBottomSheet(){

    lateinit var mFeedOptionsListener: FeedOptionsListener
    var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext= context
        // Throws ClassCastException if the host context does not implement FeedOptionsListener.
        mFeedOptionsListener= context as FeedOptionsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_feed_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmBg = btnConfirm.background as GradientDrawable
        // The confirm button is tinted with the stored theme color; Color.parseColor throws if
        // that string is not a parseable color.
        confirmBg.setColor(Color.parseColor(SharedDatabase.getInstance(mContext).getThemeColor()))

        // The -1 defaults survive only when there are no arguments; a bundle missing a key gives 0
        // from getInt.
        var index =-1
        var feedId = -1
        var isPoll = false
        arguments?.let {
            index = it.getInt("feed_index")
            feedId = it.getInt("feed_id")
            isPoll = it.getBoolean("is_poll", false)
        }
        if(isPoll){
            tvDeleteTitle.text = mContext?.getString(R.string.delete_poll)
            tvDeleteDescription.text = mContext?.getString(R.string.poll_delete_confirmation)
        }
        btnConfirm.setOnClickListener {
            // The host is notified before the sheet is dismissed, while cancel only dismisses.
            mFeedOptionsListener.onDeleteFeed(index, feedId)
            dismissSheet()
        }

        btnCancel.setOnClickListener {
            dismissSheet()
        }
    }

}
