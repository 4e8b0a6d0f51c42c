// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout activity_feed_detail that the code names, as the plugin would offer them to
// an Activity.
package kotlinx.android.synthetic.main.activity_feed_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import spyglass.ui.MentionsEditText

import com.root.cerra_rewards.R

/**
 * Each accessor calls findViewById on every access, unlike the plugin, which caches an Activity's
 * views.
 */
val Activity.rvFeedDetail: RecyclerView get() = findViewById(R.id.rvFeedDetail)
val Activity.ivSend: TextView get() = findViewById(R.id.ivSend)
val Activity.llBack: View get() = findViewById(R.id.llBack)
val Activity.edComment: MentionsEditText get() = findViewById(R.id.edComment)
val Activity.rvSearchUserComment: RecyclerView get() = findViewById(R.id.rvSearchUserComment)
val Activity.btnGoToFeeds: Button get() = findViewById(R.id.btnGoToFeeds)
val Activity.llError: View get() = findViewById(R.id.llError)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
