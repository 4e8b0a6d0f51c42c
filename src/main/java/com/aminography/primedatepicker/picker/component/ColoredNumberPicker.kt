/*
 * A NumberPicker that styles its own children and divider from settings shared by every instance.
 * Text size in pixels, color and typeface are read from companion fields and applied to each
 * TextView child as it is added. Changing those fields later affects only children added
 * afterwards. Reflection reaches private NumberPicker fields to clear the input filters and, below
 * Android P, to replace the selection divider drawable.
 */
package com.aminography.primedatepicker.picker.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

internal class ColoredNumberPicker(context: Context?) : NumberPicker(context) {
    /**
     * Swaps the internal EditText's filters for an empty array, so typed input is no longer
     * limited by the picker's own filters.
     */
    fun clearInputFilters() {
        val mInputText = NumberPicker::class.java.getDeclaredField("mInputText")
        mInputText.isAccessible = true
        val editText = mInputText[this] as EditText
        editText.filters = arrayOfNulls<InputFilter>(0)
    }

    fun applyDividerColor() {
        // From API 28 on this does nothing. A null dividerColor also leaves the divider unchanged,
        // and reflection errors are printed rather than thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return
        for (pf in NumberPicker::class.java.declaredFields) {
            if (pf.name.equals("mSelectionDivider")) {
                pf.isAccessible = true
                try {
                    dividerColor?.let { pf[this] = ColorDrawable(it) }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Only the first field with a matching name is handled.
                break
            }
        }
    }

    /**
     * Each addView overload lets the parent attach the child first, then styles it.
     */
    override fun addView(child: View) {
        super.addView(child)
        applyTextStyle(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        applyTextStyle(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        applyTextStyle(child)
    }

    fun applyTextStyle(child: View) {
        if (child is TextView) {
            ColoredNumberPicker.textSize?.let { child.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
            ColoredNumberPicker.textColor?.let { child.setTextColor(it) }
            ColoredNumberPicker.typeface?.let { child.setTypeface(it) }
        }
    }

    companion object {
        @JvmField
        var textSize: Int? = null
        @JvmField
        var textColor: Int? = null
        @JvmField
        var dividerColor: Int? = null
        @JvmField
        var typeface: Typeface? = null
    }
}
