/*
 * Binds a mutable list of Reward2 items into RecyclerView cards showing image, name, description
 * or points, a redeem button, a featured badge and a stock message. The constructor's context must
 * implement OnRewardItemClicked, and mOnBottomReachedListener must be assigned before the last row
 * is bound. Both row clicks and button clicks report the bound position to the context. The image
 * view used depends on the app's package name, and the stock message depends on the remaining
 * quantity.
 */
package unnamed

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import utils.AppController
import java.util.Locale
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.request.RequestOptions as CenterCropTransform
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as RoundedCornersTransform

class SeeAllRewardsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and binding read this list directly, so callers that change it must notify the
     * adapter themselves.
     */
    var rewards: MutableList<Reward2> = mutableListOf()
    /**
     * Must be assigned before the last row binds. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnBottomReachedListener: ItemClickListener5

    var listener: OnRewardItemClicked

    init {
        // Throws ClassCastException if the given context does not implement OnRewardItemClicked.
        listener = context as OnRewardItemClicked
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_all_rewards, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ViewHolder
        val reward = rewards[position]

        var description = ""

        // Fires on every bind of the last row, including rebinds after scrolling, so the listener
        // can receive the same position more than once.
        if (position == rewards.size - 1) {
            mOnBottomReachedListener.onBottomReached(position)
        }

        val imageUrl = reward.displayImageUrl

        // Both branches load the same address, selectedUrl prefixed to the reward's image path,
        // with 12 pixel rounded top corners. Only the target view differs.
        if (context.packageName == "com.rewardz.ttts") {
            itemHolder.ttsRewardImage.visibility = View.VISIBLE
            itemHolder.rewardImage.visibility = View.GONE
            ImageLoader.with(context)
                .load(AppController.getInstance().selectedUrl + imageUrl)
                .apply(CenterCropTransform.bitmapTransform(RoundedCornersTransform(12, 0, RoundedCornersTransform.CornerType.TOP)))
                .into(itemHolder.ttsRewardImage)
        } else {
            itemHolder.ttsRewardImage.visibility = View.GONE
            itemHolder.rewardImage.visibility = View.VISIBLE
            ImageLoader.with(context)
                .load(AppController.getInstance().selectedUrl + imageUrl)
                .apply(CenterCropTransform.bitmapTransform(RoundedCornersTransform(12, 0, RoundedCornersTransform.CornerType.TOP)))
                .into(itemHolder.rewardImage)
        }

        itemHolder.rewardNameText.text = reward.name

        // The HTML description is reduced to plain text. API 24 and above use compact mode.
        reward.rewardDescription?.let {
            description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString()
            } else {
                Html.fromHtml(it).toString()
            }
        }

        // A positive points value replaces the description entirely, e.g. 500 points shows "500
        // points" instead of the description text.
        reward.points?.let {
            if (it.toInt() > 0) {
                "${reward.points} ${context.getString(R.string.points)}".also { values -> description = values }
            }
        }

        itemHolder.rewardInfoText.text = description
        // The button text is set only for redeemable rewards. Non-redeemable rows hide the button
        // further down.
        reward.redeemable.let {
            if (it) {
                itemHolder.statusButton.text = context.getString(R.string.redeem).lowercase(Locale.getDefault())
            }
        }

        reward.isFeatured?.let {
            if (it) {
                itemHolder.featuredImage.visibility = View.VISIBLE
            } else {
                itemHolder.featuredImage.visibility = View.GONE
            }
        }

        // The listeners capture the position at bind time and pass it unchanged to
        // OnRewardItemClicked.
        holder.layout.setOnClickListener {
            listener.onItemClicked(position)
        }
        holder.statusButton.setOnClickListener {
            listener.onItemClicked(position)
        }

        val quantity = reward.quantity
        val redeemable: Boolean = reward.redeemable

        val rewardImage: ImageView = itemHolder.rewardImage
        val outOfStockTextView: TextView = itemHolder.outOfStockText
        val statusButton: Button = itemHolder.statusButton
        val matrix = ColorMatrix()

        if (redeemable) {
            statusButton.visibility = View.VISIBLE
        } else {
            statusButton.visibility = View.GONE
        }

        // Quantity rules: null hides the message, 0 shows "out of stock", values below 11
        // (including negatives) show a two-line high-demand notice with the count, and 11 or more
        // hide the message.
        if (quantity == null) {
            outOfStockTextView.visibility = View.GONE
            matrix.setSaturation(1f)
        } else if (quantity == 0) {
            outOfStockTextView.text = context.getString(R.string.out_of_stock)
            outOfStockTextView.visibility = View.VISIBLE
        } else if (quantity < 11) {
            outOfStockTextView.visibility = View.VISIBLE
            matrix.setSaturation(1f)
            val availableMsg = context.getString(R.string.in_high_demand) + "\n" +
                    context.getString(R.string.only_few_left, quantity)

            val availableSpan = SpannableString(availableMsg)
            // The span starts at the first line's length, the line break, and runs to the end, so
            // only the second line shrinks to 90%. For example, a 14-character first line gives a
            // span from 14 to the end.
            val alertSplit = availableMsg.split("\n")
            availableSpan.setSpan(
                RelativeSizeSpan(0.9f), alertSplit[0].length, availableMsg.length, 0
            )
            outOfStockTextView.text = availableSpan
        } else {
            outOfStockTextView.visibility = View.GONE
            matrix.setSaturation(1f)
        }
        // The filter is applied only to rewardImage, not to ttsRewardImage.
        rewardImage.colorFilter = ColorMatrixColorFilter(matrix)
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding does no repeated
     * findViewById calls.
     */
    class ViewHolder(adapterView: View) : RecyclerView.ViewHolder(adapterView) {
        val layout: ConstraintLayout = adapterView.findViewById<View>(R.id.constraintLayout) as ConstraintLayout
        val rewardImage: ImageView = adapterView.findViewById(R.id.ivRewardDetailImage)
        val outOfStockText: TextView = adapterView.findViewById<AppCompatTextView>(R.id.tvOutOfStock)
        val rewardNameText: TextView = adapterView.findViewById<AppCompatTextView>(R.id.tvRewardName)
        val rewardInfoText: TextView = adapterView.findViewById<AppCompatTextView>(R.id.tvRewardInfo)
        val ttsRewardImage: ImageView = adapterView.findViewById(R.id.ivTTSRewardImage)
        val featuredImage: ImageView = adapterView.findViewById(R.id.ivFeaturedReward)
        val statusButton: Button = adapterView.findViewById<AppCompatButton>(R.id.btnStatus)
    }

    /**
     * Implemented by the context passed to the adapter and called with the row position captured
     * at bind time.
     */
    interface OnRewardItemClicked {
        fun onItemClicked(position: Int)
    }
}
