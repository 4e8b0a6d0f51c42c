/*
 * Shows a list of receipts in a RecyclerView: onCreateViewHolder inflates one row layout, and
 * ReceiptViewHolder looks up its views once. onBindViewHolder then fills them from the receipt at
 * that position. Binding loads the thumbnail through Glide, outlines the item count label in the
 * stored theme color, maps the numeric status to a colored label and turns the update time into a
 * relative date. It also attaches two click listeners per row. The receipt list is held by
 * reference, and its size is the item count.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handles ReceiptList views
 */
class ReceiptAdapter(val context:Context, val receipts:ArrayList<ReceiptResponse.Receipt>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var appContext = context
    /**
     * Created once per adapter and read on every bind for the theme color.
     */
    val sharedDatabase = SharedDatabase(context)

    /**
     * Returns the number of receipt items
     */
    override fun getItemCount(): Int {
        return receipts.size
    }

    /**
     * Bind receipts items to receipt views
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReceiptViewHolder.
        val receiptViewHolder = holder as ReceiptViewHolder
        val context = appContext

        val receipt = receipts[position]
        val requestManager = Glide.with(context)
        // The builder is passed to StringUtils.appendBaseUrl and then to StringUtils.appendAndLoad
        // with the receipt thumbnail and the Glide request manager. The returned request is loaded
        // into the thumbnail view.
        val thumbnailUrl = StringBuilder()
        StringUtils.appendBaseUrl(thumbnailUrl)
        StringUtils.appendAndLoad(thumbnailUrl, receipt.thumbnail, requestManager).into(receiptViewHolder.thumbnail)

        val color = sharedDatabase.themeColor
        // The label's background must be a GradientDrawable or this cast throws; its 1-pixel
        // stroke takes the stored theme color.
        val drawable = receiptViewHolder.itemCountLabel.background as GradientDrawable
        drawable.setStroke(1,Color.parseColor(color))
        // Brand and category are only set when non-null, so a reused holder keeps the text from
        // the receipt it showed before.
        if (receipt.brand != null){
            receiptViewHolder.brandModel.text = receipt.brand
        }

        if (receipt.brandCategoryName != null){
            receiptViewHolder.brandName.text = receipt.brandCategoryName
        }

        val status = receipt.status
        receiptViewHolder.editIcon.visibility = View.GONE
        // Maps status to a label: 0 and 4 give processing, 1 gives approved, 2 rejected and 3 info
        // requested. For example, 4 fails the first test and lands in the processing branch. Null
        // or any other number passes every test without matching, which leaves the label untouched
        // and the edit icon hidden.
        if ((status == null || status != 0) && (status == null || status != 4)) {
            if (status == null || status != 1) {
                if (status == null || status != 2) {
                    if (status != null && status == 3) {
                        receiptViewHolder.statusLabel.text = context.getString(R.string.info_requested).toUpperCase(Locale.getDefault())
                        receiptViewHolder.statusLabel.setTextColor(Color.parseColor("#005293"))
                        // The edit icon is only made visible here; it is hidden above for every
                        // other status.
                        receiptViewHolder.editIcon.visibility = View.VISIBLE
                    }
                } else {
                    receiptViewHolder.statusLabel.text = context.getString(R.string.rejected).toUpperCase(Locale.getDefault())
                    receiptViewHolder.statusLabel.setTextColor(Color.parseColor("#ff4d4d"))
                }
            } else {
                receiptViewHolder.statusLabel.text = context.getString(R.string.approved).toUpperCase(Locale.getDefault())
                receiptViewHolder.statusLabel.setTextColor(Color.parseColor("#228b22"))
            }
        } else {
            // Unlike the other labels, this one is not fully uppercased; only its first character
            // is title-cased.
            receiptViewHolder.statusLabel.text = context.getString(R.string.processing).replaceFirstChar { it.titlecase(Locale.getDefault()) }
            receiptViewHolder.statusLabel.setTextColor(Color.parseColor("#dd8800"))
        }

        if (receipt.updated != null) {
            // The pattern has no zone, so the text is read in the device's default time zone; the
            // English locale fixes how the fields are parsed.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            var updatedDate: Date? = null
            try {
                updatedDate = sdf.parse(receipt.updated)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A parse failure is only logged, leaving updatedDate null, so the date label is left
            // as it was.
            if (updatedDate != null) {
                val dateLong = updatedDate.time
                // A time on today's date shows the today string. Anything else gets a relative
                // span at minute resolution, so a change made two days earlier shows as about "2
                // days ago".
                if (DateUtils.isToday(dateLong)) {
                    receiptViewHolder.dateLabel.text = appContext.getString(R.string.today)
                } else {
                    val timeAgo = DateUtils.getRelativeTimeSpanString(dateLong, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                    receiptViewHolder.dateLabel.text = timeAgo
                }
            }
        }

        if (receipt.itemsCount != null) {
            // For example, 3 shows "+3"; zero or a negative count hides the label, and a null
            // count leaves its visibility as it was.
            val itemCount = receipt.itemsCount!!.toInt()

            if (itemCount > 0) {
                receiptViewHolder.itemCountLabel.visibility = View.VISIBLE
                receiptViewHolder.itemCountLabel.text = "+" + itemCount
            } else {
                receiptViewHolder.itemCountLabel.visibility = View.GONE
            }
        }

        // Every bind installs fresh listeners holding this receipt, built with 0 for the row and 1
        // for the thumbnail, so a recycled row never acts on an earlier receipt.
        receiptViewHolder.itemView.setOnClickListener(ReceiptClickListener3(0,receipt,context))
        receiptViewHolder.thumbnail.setOnClickListener(ReceiptClickListener3(1,context,receipt))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated from the parent's context with attachToRoot false, since RecyclerView attaches
        // item views itself.
        return ReceiptViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.led_receipt_status_item_view, parent, false))
    }

    /**
     * Looks up the child views once per holder, so binding does not search the hierarchy each
     * time.
     */
    inner class ReceiptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.ivReceipt)
        val brandModel: TextView = itemView.findViewById(R.id.tvBrandModel)
        val brandName: TextView = itemView.findViewById(R.id.tvBrandName)
        val statusLabel: TextView = itemView.findViewById(R.id.tvReceiptStatus)
        val dateLabel: TextView = itemView.findViewById(R.id.tvReceiptDate)
        val itemCountLabel: TextView = itemView.findViewById(R.id.tvItemCount)
        val editIcon: ImageView = itemView.findViewById(R.id.ivEdit)
    }
}
