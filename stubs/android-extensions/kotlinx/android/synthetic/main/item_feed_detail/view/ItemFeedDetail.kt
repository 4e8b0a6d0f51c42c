// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout item_feed_detail that the code names, as the plugin would offer them on a
// View holding that layout.
package kotlinx.android.synthetic.main.item_feed_detail.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

val View.ivProfilePic: ImageView get() = findViewById(R.id.ivProfilePic)
val View.tvUsername: TextView get() = findViewById(R.id.tvUsername)
val View.tvUserDepartment: TextView get() = findViewById(R.id.tvUserDepartment)
val View.tvFeedCreatedDate: TextView get() = findViewById(R.id.tvFeedCreatedDate)
val View.ivPostOptions: ImageView get() = findViewById(R.id.ivPostOptions)
val View.tvFeedTitle: TextView get() = findViewById(R.id.tvFeedTitle)
val View.tvFeedDetail: TextView get() = findViewById(R.id.tvFeedDetail)
val View.ivFeed: ImageView get() = findViewById(R.id.ivFeed)
val View.ivGif: ImageView get() = findViewById(R.id.ivGif)
val View.rvPhotos: RecyclerView get() = findViewById(R.id.rvPhotos)
val View.clFeedbackOptions: View get() = findViewById(R.id.clFeedbackOptions)
val View.tvPollActiveInfo: TextView get() = findViewById(R.id.tvPollActiveInfo)
val View.btnSubmit: Button get() = findViewById(R.id.btnSubmit)
val View.rlOption1: RelativeLayout get() = findViewById(R.id.rlOption1)
val View.rlOption2: RelativeLayout get() = findViewById(R.id.rlOption2)
val View.rlOption3: RelativeLayout get() = findViewById(R.id.rlOption3)
val View.rlOption4: RelativeLayout get() = findViewById(R.id.rlOption4)
val View.tvOption1: TextView get() = findViewById(R.id.tvOption1)
val View.tvOption2: TextView get() = findViewById(R.id.tvOption2)
val View.tvOption3: TextView get() = findViewById(R.id.tvOption3)
val View.tvOption4: TextView get() = findViewById(R.id.tvOption4)
val View.tvOption1Percentage: TextView get() = findViewById(R.id.tvOption1Percentage)
val View.tvOption2Percentage: TextView get() = findViewById(R.id.tvOption2Percentage)
val View.tvOption3Percentage: TextView get() = findViewById(R.id.tvOption3Percentage)
val View.tvOption4Percentage: TextView get() = findViewById(R.id.tvOption4Percentage)
val View.percentageViewOption1: View get() = findViewById(R.id.percentageViewOption1)
val View.percentageViewOption2: View get() = findViewById(R.id.percentageViewOption2)
val View.percentageViewOption3: View get() = findViewById(R.id.percentageViewOption3)
val View.percentageViewOption4: View get() = findViewById(R.id.percentageViewOption4)
val View.ivOption1Tick: ImageView get() = findViewById(R.id.ivOption1Tick)
val View.ivOption2Tick: ImageView get() = findViewById(R.id.ivOption2Tick)
val View.ivOption3Tick: ImageView get() = findViewById(R.id.ivOption3Tick)
val View.ivOption4Tick: ImageView get() = findViewById(R.id.ivOption4Tick)
