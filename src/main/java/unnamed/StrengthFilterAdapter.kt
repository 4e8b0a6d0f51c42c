/*
 * Backs a short list of strength filters, where each row shows a themed checkbox, the strength
 * name and an icon. Each getView call inflates a new row, gives it a white rounded rectangle
 * outlined in the theme color from SharedDatabase, tints the checkbox the same color and loads the
 * icon with Glide. Ticking or clearing the box writes the state back onto the strength item and
 * reports a FilterModel with that state and the strength slug to the listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import utils.AppController

class StrengthFilterAdapter(private var activity: Activity?, var items: List<P2PUserStrengthsResponse.Strength>?, private var selectedFilter: FilterModel?, private var listener: OnFilterChangeListener?) : BaseAdapter() {
    override fun getCount(): Int {
        // The list shows at most six rows: 4 items give a count of 4, and 10 items give 6. items
        // must not be null.
        return if (items!!.size < 6) {
            items!!.size
        } else {
            6
        }
    }

    override fun getItem(i: Int): Any {
        return items!![i]
    }

    override fun getItemId(i: Int): Long {
        return items!![i].id.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        val layoutInflater = viewGroup?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The recycled view argument is not used, so each call builds a fresh row.
        val rowView = layoutInflater.inflate(R.layout.row_strength_filter_adapter, null)
        val strength = items!![i]
        val strengthMessage = rowView.findViewById<TextView>(R.id.tvStrength)
        val strengthImage = rowView.findViewById<ImageView>(R.id.ivStrength)
        val checkBox = rowView.findViewById<CheckBox>(R.id.cbStrength)
        val relativeLayout = rowView.findViewById<RelativeLayout>(R.id.rlFilterStrength)


        val sharedDatabase = SharedDatabase.getInstance(activity)
        val dynamicColor = sharedDatabase.themeColor
        val layerDrawable = GradientDrawable()
        layerDrawable.shape = GradientDrawable.RECTANGLE
        layerDrawable.setColor(Color.WHITE)
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // valid color string.
        val strokeEvent = Color.parseColor(dynamicColor)
        // GradientDrawable takes the stroke width and corner radius in pixels, here 3 and 10.
        layerDrawable.setStroke(3, strokeEvent)
        layerDrawable.cornerRadius = 10f
        relativeLayout.background = layerDrawable

        // CheckBox Dynamic Color
        if (Build.VERSION.SDK_INT < 21) {
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.parseColor(dynamicColor)))
        } else
            checkBox.buttonTintList = ColorStateList.valueOf(Color.parseColor(dynamicColor))

        // The checked state is set before the listener is attached, so filling in a row does not
        // report a change.
        checkBox.isChecked = strength.enabled

        checkBox.setOnCheckedChangeListener { compoundButton, b ->
            strength.enabled = b
            // The third FilterModel argument is always an empty string here, and only the flag and
            // slug vary.
            selectedFilter = FilterModel(b,strength.slug,"")
            listener?.onFilterChanged(selectedFilter!!)
        }
        strengthMessage.text = strength.name
        val builder = StringBuilder()
        builder.append(AppController.getInstance().baseUrl)
        // The URL is plain concatenation of the base URL and the icon path, so any separator must
        // already be in one of them. A null icon throws.
        Glide.with(activity!!).load(builder.append(strength.icon!!).toString()).into(strengthImage)
        notifyDataSetChanged()
        return rowView
    }

    interface OnFilterChangeListener {
        fun onFilterChanged(filterModel: FilterModel)
    }
}
