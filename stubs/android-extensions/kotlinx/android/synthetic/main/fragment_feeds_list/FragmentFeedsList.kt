// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout fragment_feeds_list that the code names, as the plugin would offer them to
// a Fragment.
package kotlinx.android.synthetic.main.fragment_feeds_list

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.root.cerra_rewards.R

/**
 * requireView() and !! throw where the plugin's accessors give null.
 */
val Fragment.rvPosts: RecyclerView get() = requireView().findViewById(R.id.rvPosts)!!
val Fragment.tvWhatsOnYourMind: View get() = requireView().findViewById(R.id.tvWhatsOnYourMind)!!
val Fragment.ivCamera: ImageView get() = requireView().findViewById(R.id.ivCamera)!!
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)!!
val Fragment.llMenu: View get() = requireView().findViewById(R.id.llMenu)!!
