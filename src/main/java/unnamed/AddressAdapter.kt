/*
 * Binds a list of Address records into selectable cards in a RecyclerView, joining each record's
 * fields into one display line and tinting the selected card with highlightColor. Selection comes
 * from selectedId when it is set, and otherwise from each address's is_default flag. The host
 * receives callbacks through mOnAddressOptionClickListener, which must be assigned before the
 * first bind. Per-row clicks are handled by AddressClickListener and AddressDefaultListener, and
 * each is given this adapter.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.BuildConfig
import com.root.cerra_rewards.R
import androidx.core.content.ContextCompat as ColorCompat

class AddressAdapter(val context: Context, val list: ArrayList<Address>, val highlightColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit: reading it before assignment throws, and onBindViewHolder reads it whenever a
     * default address is bound while selectedId is -1.
     */
    lateinit var mOnAddressOptionClickListener: AddressOptionListener
    /**
     * Holds the pk of the chosen address; -1 means none is chosen, so the highlight falls back to
     * is_default.
     */
    var selectedId = -1

    override fun getItemCount() = list.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addresses, parent, false)
        // There is only one view type, so every row gets an AddressViewHolder and onBindViewHolder
        // casts to it without a check.
        return AddressViewHolder(view, highlightColor, context)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder
        val address = list[position]
        val fullName ="${address.first_name} ${address.last_name}"
        val addressLineOne=address.address_line_1
        val addressLineTwo=address.address_line_2
        val pincode=address.pincode
        val province=address.province
        val country=address.country
        // Adds a comma after line one unless it already ends with one; last() needs address_line_1
        // to be non-empty, or it throws. Example: "12 Main St" and "Apt 4" give "12 Main St, Apt
        // 4".
        var strAdd = addressLineOne + (
            when {
                addressLineOne.last() != ',' -> {
                    ","
                }
                else -> ""
            }
        ) + " " + addressLineTwo
        // A trailing comma is added only when line two has non-whitespace text, so "12 Main St,
        // Apt 4" becomes "12 Main St, Apt 4,"; a blank line two leaves "12 Main St, " with its
        // trailing space.
        if((addressLineTwo as CharSequence).trim().toString() != ""){
            strAdd = strAdd + (
                when {
                    strAdd.last() != ',' -> {
                        ","
                    }
                    else -> ""
                }
            )
        }

        // Province is shown only for one build's application id and only when it is non-blank; the
        // English locale shows it as stored.
        if((BuildConfig.APPLICATION_ID == "com.rewardz.ttts") && province!=null && province.trim() != ""){
            strAdd= if (LocaleHelper.getLanguage(context).equals("en",ignoreCase = true)) {
                strAdd + " " + province
            } else {
                // Other locales map the stored English name to the localized one by matching index
                // across two parallel string arrays; the last match wins, and with no match x
                // stays a single space.
                var x = " "
                val province_code = context.resources.getStringArray(R.array.province_state_names_english)
                val province_name = context.resources.getStringArray(R.array.province_state_names)
                for (i in province_code.indices) {
                    if (province.equals(province_code[i])) {
                        x = province_name[i].toString()
                    }
                }
                strAdd + " " + x
            }
        }
        // Country and pincode always close the line, each preceded by a space.
        strAdd = strAdd + " " + country + " " + pincode

        viewHolder.fullNameText.text =fullName
        viewHolder.addressText.text =strAdd



        viewHolder.optionsIcon.setOnClickListener(AddressClickListener(this, viewHolder, position, address))
        // With nothing chosen, the default address is highlighted and reported to the host on
        // every bind of its row, so onDefaultAddressBound can fire more than once for the same
        // address.
        if(selectedId==-1){
            if(address.is_default){
                mOnAddressOptionClickListener.onDefaultAddressBound(address)
                viewHolder.fullNameText.setTextColor(context.resources.getColor(R.color.black))
                viewHolder.addressText.setTextColor(context.resources.getColor(R.color.black))
            }
            else{
                viewHolder.fullNameText.setTextColor(context.resources.getColor(R.color.grey_text_color))
                viewHolder.addressText.setTextColor(context.resources.getColor(R.color.grey_text_color))
            }
            viewHolder.containerLayout.isSelected = address.is_default
        }
        else {
            // Once a pk is chosen, only the row with that pk is selected and drawn in black;
            // is_default then affects just the badge.
            viewHolder.containerLayout.isSelected = selectedId == address.pk

            if(selectedId == address.pk){
                viewHolder.fullNameText.setTextColor(context.resources.getColor(R.color.black))
                viewHolder.addressText.setTextColor(context.resources.getColor(R.color.black))
            }else{
                viewHolder.fullNameText.setTextColor(context.resources.getColor(R.color.grey_text_color))
                viewHolder.addressText.setTextColor(context.resources.getColor(R.color.grey_text_color))
            }
        }
        viewHolder.defaultBadge.visibility = if (address.is_default) View.VISIBLE else View.GONE

        // Listeners are rebuilt on each bind so they capture the current position and address of a
        // recycled holder.
        viewHolder.containerLayout.setOnClickListener(AddressDefaultListener(this, address))

    }

    class AddressViewHolder(view: View, highlightColor: Int, val context: Context) : RecyclerView.ViewHolder(view) {
        val optionsIcon: ImageView = itemView.findViewById(R.id.ivAddressOptions)
        val fullNameText: TextView = itemView.findViewById(R.id.tvFullName)
        val addressText: TextView = itemView.findViewById(R.id.tvAddress)
        val containerLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout)
        val defaultBadge: TextView = itemView.findViewById(R.id.tvDefaultAddress)

        /**
         * Builds the state backgrounds once per holder: selected cards get a layer drawable whose
         * add_selected shape has a 4 px stroke in highlightColor, unselected cards get the
         * address_unselected drawable, and containerLayout.isSelected switches between them.
         */
        init {
            //Highlighted background for check mark
            val image = StateListDrawable()
            val states = intArrayOf(android.R.attr.state_selected)
            val groupLayoutList = (ColorCompat.getDrawable(context, R.drawable.check_mark_layer_list_drawable) as LayerDrawable?)!!
            val groupIcon = groupLayoutList.findDrawableByLayerId(R.id.check_shape) as GradientDrawable
            groupIcon.setColor(highlightColor)
            image.addState(states, groupLayoutList)

            val backImage = StateListDrawable()
            //Constraint Layout selected border color
            val selectedBackState = intArrayOf(android.R.attr.state_selected)
            val groupSelectedList = (ColorCompat.getDrawable(context, R.drawable.address_selected) as LayerDrawable?)!!
            val groupSelectedBorder = groupSelectedList.findDrawableByLayerId(R.id.add_selected) as GradientDrawable
            groupSelectedBorder.setStroke(4, highlightColor)
            backImage.addState(selectedBackState, groupSelectedList)
            //Constraint Layout unselected border color
            val unselectedBackState = intArrayOf(-(android.R.attr.state_selected))
            val groupUnselectedList = ColorCompat.getDrawable(context, R.drawable.address_unselected) as LayerDrawable?
            backImage.addState(unselectedBackState, groupUnselectedList)

            containerLayout.background = backImage
        }
    }

    /**
     * Callbacks the host implements; of these, this adapter calls only onDefaultAddressBound.
     */
    interface AddressOptionListener {
        fun onEditClick(position: Int, address: Address)
        fun onItemSelected(position: Int)
        fun onSwap(from: Int, to: Int)
        fun onDefaultAddressBound(address: Address)
        fun onReorder(fromPosition: Int,toPostion: Int)
    }
}
