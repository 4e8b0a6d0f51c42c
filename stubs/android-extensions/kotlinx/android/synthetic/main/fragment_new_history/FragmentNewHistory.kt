// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout fragment_new_history that the code names, as the plugin would offer them to
// a Fragment.
package kotlinx.android.synthetic.main.fragment_new_history

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

/**
 * requireView() and !! throw where the plugin's Fragment accessors give null: with no fragment
 * view, or a missing view.
 */
val Fragment.rvHistory: RecyclerView get() = requireView().findViewById(R.id.rvHistory)!!
val Fragment.noDataLayout: View get() = requireView().findViewById(R.id.noDataLayout)!!
val Fragment.toolbar_title: TextView get() = requireView().findViewById(R.id.toolbar_title)!!
val Fragment.tvLblAvailablePoints: TextView get() = requireView().findViewById(R.id.tvLblAvailablePoints)!!
val Fragment.tvAvailablePoints: TextView get() = requireView().findViewById(R.id.tvAvailablePoints)!!
val Fragment.rvYear: RecyclerView get() = requireView().findViewById(R.id.rvYear)!!
val Fragment.tvCategoryName: TextView get() = requireView().findViewById(R.id.tvCategoryName)!!
val Fragment.menuPanel: View get() = requireView().findViewById(R.id.menuPanel)!!
