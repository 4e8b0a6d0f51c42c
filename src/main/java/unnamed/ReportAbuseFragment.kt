/*
 * Bottom sheet that asks for a reason to report a feed item. It hands the reason, with the item's
 * index and id from the arguments, to the host's FeedOptionsListener and then closes.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.root.cerra_rewards.R

class ReportAbuseFragment() : BaseBottomSheet() {

    private var context: Context? = null
    private lateinit var feedOptionsListener: FeedOptionsListener

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        this.context = activity
        // The host must implement FeedOptionsListener, or this cast throws when the sheet
        // attaches.
        feedOptionsListener = activity as FeedOptionsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_feed_report_abuse, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The confirm button's background must be a GradientDrawable for the tint with the stored
        // theme color to work.
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<AppCompatButton>(R.id.btnConfirm).background as GradientDrawable).setColor(
            Color.parseColor(SharedDatabase.getInstance(context).themeColor)
        )
        // -1 stays only when there are no arguments; a bundle lacking a key yields 0 from getInt.
        var feedIndex = -1
        var feedId = -1
        if (arguments != null) {
            feedIndex = arguments!!.getInt("feed_index")
            feedId = arguments!!.getInt("feed_id")
        }


        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            val report = (requireView().findViewById<View>(R.id.edReport) as TextInputEditText).text.toString()

           // A blank or whitespace-only reason shows an error on the field and keeps the sheet
           // open. Otherwise the untrimmed text is sent.
           if (report.trim().isEmpty()) {
                (requireView().findViewById<View>(R.id.edReport) as TextInputEditText).error = context?.getString(R.string.valid_reason) ?: ""
            } else {
                feedOptionsListener.onReportAbuse(feedIndex, feedId, report)
                dismiss()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener { dismiss() }
    }
}
