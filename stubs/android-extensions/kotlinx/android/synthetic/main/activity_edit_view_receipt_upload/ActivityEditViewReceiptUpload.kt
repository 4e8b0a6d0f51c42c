// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout activity_edit_view_receipt_upload that the code names, as the plugin would offer them to
// an Activity.
package kotlinx.android.synthetic.main.activity_edit_view_receipt_upload

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.root.cerra_rewards.R

/**
 * Here every access calls findViewById, and !! throws on a missing view; the plugin caches views
 * and yields null.
 */
val Activity.back: View get() = findViewById(R.id.back)!!
val Activity.ivReceiptPic: ImageView get() = findViewById(R.id.ivReceiptPic)!!
val Activity.edReceiptNumber: EditText get() = findViewById(R.id.edReceiptNumber)!!
val Activity.edFragmeCategory: EditText get() = findViewById(R.id.edFragmeCategory)!!
val Activity.edBrandModel: EditText get() = findViewById(R.id.edBrandModel)!!
val Activity.edBrandName: EditText get() = findViewById(R.id.edBrandName)!!
val Activity.edReceiptDate: EditText get() = findViewById(R.id.edReceiptDate)!!
val Activity.edAmount: EditText get() = findViewById(R.id.edAmount)!!
val Activity.edUnitSold: EditText get() = findViewById(R.id.edUnitSold)!!
val Activity.tilApproverComments: View get() = findViewById(R.id.tilApproverComments)!!
val Activity.edComments: EditText get() = findViewById(R.id.edComments)!!
val Activity.tvReceiptStatus: TextView get() = findViewById(R.id.tvReceiptStatus)!!
