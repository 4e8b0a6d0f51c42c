// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout bottom_sheet_feed_delete that the code names, as the plugin would offer them
// to a Fragment.
package kotlinx.android.synthetic.main.bottom_sheet_feed_delete

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.root.cerra_rewards.R

/**
 * requireView() throws without a view; the plugin's Fragment accessors give null.
 */
val Fragment.btnConfirm: Button get() = requireView().findViewById(R.id.btnConfirm)!!
val Fragment.btnCancel: Button get() = requireView().findViewById(R.id.btnCancel)!!
val Fragment.tvDeleteTitle: TextView get() = requireView().findViewById(R.id.tvDeleteTitle)!!
val Fragment.tvDeleteDescription: TextView get() = requireView().findViewById(R.id.tvDeleteDescription)!!
