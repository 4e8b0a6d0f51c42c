// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout activity_pick_image_upload_receipt that the code names, as the plugin would offer them to
// an Activity.
package kotlinx.android.synthetic.main.activity_pick_image_upload_receipt

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.root.cerra_rewards.R

/**
 * Every access calls findViewById, and !! throws when the view is missing; the plugin caches and
 * yields null.
 */
val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)!!
val Activity.tvUpload: TextView get() = findViewById(R.id.tvUpload)!!
val Activity.pager: ViewPager get() = findViewById(R.id.pager)!!
val Activity.contentLoadingPb: ProgressBar get() = findViewById(R.id.contentLoadingPb)!!
val Activity.tvPageCount: TextView get() = findViewById(R.id.tvPageCount)!!
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)!!
