// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout activity_feeds_image_cropper that the code names, as the plugin would offer
// them to an Activity.
package kotlinx.android.synthetic.main.activity_feeds_image_cropper

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

/**
 * Each access calls findViewById, and !! throws on a missing view; the plugin caches views and
 * yields null.
 */
val Activity.tvReset: TextView get() = findViewById(R.id.tvReset)!!
val Activity.btnSave: Button get() = findViewById(R.id.btnSave)!!
val Activity.btnProceed: Button get() = findViewById(R.id.btnProceed)!!
val Activity.rvImages: RecyclerView get() = findViewById(R.id.rvImages)!!
val Activity.ivCroppedImage: ImageView get() = findViewById(R.id.ivCroppedImage)!!
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)!!
val Activity.llBack: LinearLayout get() = findViewById(R.id.llBack)!!
