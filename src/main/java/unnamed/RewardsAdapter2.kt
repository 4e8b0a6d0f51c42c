/*
 * Binds redemption records into rows of the item_my_activity layout. Callers fill the public items
 * list, while clearItems empties it. For each row, onBindViewHolder sets the name, points, an
 * image loaded by Glide from a base URL plus the record's path, and the validity and creation
 * dates. It also sets a status area whose visible parts depend on voucher_status and
 * redemption_type. Row and button taps go to ItemClickListener4 and VoucherClickListener, both
 * built with this adapter. Binding the last index calls mOnBottomReachedListener, and each holder
 * tints its button with the theme color read at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.root.cerra_rewards.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class RewardsAdapter2(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changes made straight to this list need a matching notify call. Only clearItems issues one
     * here.
     */
    val items: MutableList<RedemptionResult> = ArrayList<RedemptionResult>()
    /**
     * Must be assigned before the last row is bound, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnBottomReachedListener: ItemClickListener5

    /**
     * One parser serves both the validity and the creation dates. parse(String) ignores text left
     * after the seconds, so a trailing fraction or zone suffix does not fail the parse.
     */
    val dateParser: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    var actionListener: RewardActionListener? = null
    /**
     * Read once per adapter, so a theme change shows only in a new adapter instance.
     */
    val backgroundColor: String = SharedDatabase.getInstance(mContext).themeColor


    interface RewardActionListener {
        fun onItemAction(position: Int, action: Int, id: String)

        fun onItemClicked(position: Int, type: String, voucherStatus: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_my_activity, parent, false)
        return RewardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as RewardViewHolder?
        if (index == items.size - 1) mOnBottomReachedListener.onBottomReached(index)
        val data = items[index]


        viewHolder!!.nameText.text = data.reward_name

        // Example: 250 points shows "250" followed by the points string, while null or 0 hides the
        // field.
        if (data.reward_points != null && data.reward_points != 0) {
            viewHolder.pointsText.setText(
                String.format(
                    "%s %s",
                    data.reward_points, mContext.getString(R.string.points)
                )
            )
            viewHolder.pointsText.setVisibility(View.VISIBLE)
        } else {
            viewHolder.pointsText.setVisibility(View.GONE)
        }

        val requestManager = ImageLoader.with(mContext)
        val urlBuilder = StringBuilder()
        StringUtils.appendBaseUrl(urlBuilder)
        // The image address is the base URL followed by reward_display_img_url. Center-crop runs
        // before the 8-pixel rounded corners, so the corners apply to the cropped image.
        val requestBuilder = StringUtils.appendAndLoad(urlBuilder, data.reward_display_img_url, requestManager)
        requestBuilder.apply(RequestOptions().transform(ImageTransform(), RoundedCorners(8))).into(viewHolder.imageView)

        if (data.reward_validity != null) {
            var value = ""
            try {
                // On a parse failure, value stays empty and the validity group is still made
                // visible with blank text.
                val dt = dateParser.parse(data.reward_validity)

                value = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(dt)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            viewHolder.validityText.setText(
                value
            )
            viewHolder.validTillGroup.setVisibility(View.VISIBLE)
        } else viewHolder.validTillGroup.setVisibility(View.GONE)

        // Each status branch below sets the visibility of the button, status text, valid-till
        // group and shipped label for that state, overriding what the validity check set where it
        // hides the group.
        if (data.voucher_status == VoucherStatus.USE_LATER.code) {
            viewHolder.useNowButton.setVisibility(View.VISIBLE)
            viewHolder.statusText.setVisibility(View.GONE)
            viewHolder.useNowButton.setText(mContext.getString(R.string.use_now))
            // The button label is first set to "use now" and then replaced for physical_delivery.
            // For physical_product, the button is hidden and an uppercase order-placed status is
            // shown.
            if (data.redemption_type.equals("physical_delivery", ignoreCase = true)) {
                viewHolder.useNowButton.setText(mContext.getString(R.string.acknowledge))
            } else if (data.redemption_type.equals("physical_product", ignoreCase = true)) {
                viewHolder.statusText.setVisibility(View.VISIBLE)
                viewHolder.statusText.setText(
                    mContext.getString(R.string.order_placed).uppercase(Locale.ENGLISH)
                )
                viewHolder.useNowButton.setVisibility(View.GONE)
                viewHolder.validTillGroup.setVisibility(View.GONE)
            }
            // The valid-till group keeps what the validity check above set, unless the
            // physical_product branch hid it.
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.USE_NOW.code) {
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.statusText.setVisibility(View.VISIBLE)
            // For a used voucher, the status text depends on redemption_type: cash shows
            // processed, physical_product shows order placed, and any other type shows the used
            // text.
            if (data.redemption_type.equals("cash", ignoreCase = true))
                viewHolder.statusText.setText(
                    mContext.getString(R.string.processed)
                        .uppercase(Locale.ENGLISH)
                )
            else if (data.redemption_type.equals("physical_product", ignoreCase = true)) viewHolder.statusText.setText(
                mContext.getString(R.string.order_placed).uppercase(Locale.ENGLISH)
            )
            else viewHolder.statusText.setText(mContext.getString(R.string.used_caps))
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.RECEIVED.code) {
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.statusText.setVisibility(View.VISIBLE)
            viewHolder.statusText.setText(mContext.getString(R.string.received))
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.EXPIRED.code) {
            viewHolder.statusText.setVisibility(View.VISIBLE)
            viewHolder.statusText.setText(mContext.getString(R.string.expired_caps))
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.IN_PROCESS.code) {
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.statusText.setVisibility(View.VISIBLE)
            viewHolder.statusText.setText(
                mContext.getString(R.string.in_process).uppercase(Locale.getDefault())
            )
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.SHIPPED.code) {
            // Shipped rows show the shipped label plus an acknowledge button, which reaches
            // VoucherClickListener like the "use now" button does.
            viewHolder.statusText.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.VISIBLE)
            viewHolder.useNowButton.setText(mContext.getString(R.string.acknowledge))
            viewHolder.useNowButton.setVisibility(View.VISIBLE)
            viewHolder.validTillGroup.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.OUT_OF_STOCK.code) {
            // Here the valid-till group is not touched, so it keeps whatever the validity check
            // above set.
            viewHolder.statusText.setVisibility(View.VISIBLE)
            viewHolder.statusText.setText(
                mContext.getString(R.string.out_of_stock)
                    .uppercase(Locale.getDefault())
            )
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.READY_FOR_PICK_UP.code) {
            viewHolder.statusText.setVisibility(View.VISIBLE)
            viewHolder.statusText.setText(
                mContext.getString(R.string.ready_for_pick_up)
                    .uppercase(Locale.getDefault())
            )
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        } else if (data.voucher_status == VoucherStatus.NA.code) {
            viewHolder.useNowButton.setVisibility(View.GONE)
            viewHolder.statusText.setVisibility(View.GONE)
            viewHolder.validTillGroup.setVisibility(View.GONE)
            viewHolder.shippedText.setVisibility(View.GONE)
        }

        // Quantity is shown only for the physical-voucher category with a non-null quantity,
        // formatted as the quantity label followed by the number.
        if (data.reward_category.equals("physical-voucher", ignoreCase = true)) {
            if (data.quantity != null) {
                viewHolder.quantityText.setVisibility(View.VISIBLE)
                viewHolder.quantityText.setText(
                    String.format(
                        "%s %d",
                        mContext.getString(R.string.quantity), data.quantity
                    )
                )
            }
        } else {
            viewHolder.quantityText.setVisibility(View.GONE)
        }

        // The creation date shows only day and short month. It stays empty when parsing fails.
        var date = ""
        try {
            val dt = dateParser.parse(data.created)

            date = SimpleDateFormat("dd MMM", Locale.ENGLISH).format(dt)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        viewHolder.dateText.text = date

        // New listeners are made on every bind, so each one holds the record and index of the
        // row's current binding.
        viewHolder.container.setOnClickListener(
            ItemClickListener4(
                this, data
            )
        )

        viewHolder.useNowButton.setOnClickListener(
            VoucherClickListener(
                this, data, index
            )
        )
    }

    /**
     * notifyDataSetChanged redraws every row, since no specific range is reported.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner, so that init can read the adapter's backgroundColor.
     */
    inner class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView
        val dateText: TextView
        val imageView: ImageView
        val pointsText: TextView
        val validityText: TextView
        val useNowButton: Button
        val statusText: TextView
        val validTillGroup: Group
        val container: ConstraintLayout
        val quantityText: TextView
        val shippedText: TextView

        init {
            nameText = view.findViewById<TextView>(R.id.tvRewardName)
            dateText = view.findViewById<TextView>(R.id.tvDate)
            imageView = view.findViewById<ImageView>(R.id.ivRewardImage)
            pointsText = view.findViewById<TextView>(R.id.tvPoints)
            validityText = view.findViewById<TextView>(R.id.tvValidity)
            useNowButton = view.findViewById<Button>(R.id.btnUseNow)
            statusText = view.findViewById<TextView>(R.id.tvRewardStatus)
            validTillGroup = view.findViewById<Group>(R.id.groupValidTill)
            container = view.findViewById<ConstraintLayout>(R.id.constraintLayout)
            quantityText = view.findViewById<TextView>(R.id.tvQuantity)
            shippedText = view.findViewById<TextView>(R.id.tvShipped)

            // The button background in the layout must be a GradientDrawable, or this cast throws
            // ClassCastException. Its color is replaced with the theme color.
            val shape = useNowButton.getBackground() as GradientDrawable
            shape.setColor(Color.parseColor(backgroundColor))

            useNowButton.setBackground(shape)
        }
    }
}
