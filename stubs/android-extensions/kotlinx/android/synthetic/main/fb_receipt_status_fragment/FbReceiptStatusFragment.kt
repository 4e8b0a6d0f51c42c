// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout fb_receipt_status_fragment that the code names, as the plugin would offer them to
// a Fragment.
package kotlinx.android.synthetic.main.fb_receipt_status_fragment

import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.root.cerra_rewards.R

/**
 * requireView() and !! throw where the plugin's Fragment accessors give null: with no fragment
 * view, or a missing view.
 */
val Fragment.ivReceiptPic: ImageView get() = requireView().findViewById(R.id.ivReceiptPic)!!
val Fragment.tvDateOfReceipt: TextView get() = requireView().findViewById(R.id.tvDateOfReceipt)!!
val Fragment.spBenefitCategory: Spinner get() = requireView().findViewById(R.id.spBenefitCategory)!!
val Fragment.spBenefitType: Spinner get() = requireView().findViewById(R.id.spBenefitType)!!
val Fragment.etAmount: EditText get() = requireView().findViewById(R.id.etAmount)!!
val Fragment.etReceiptNumber: EditText get() = requireView().findViewById(R.id.etReceiptNumber)!!
val Fragment.acetRemarks: EditText get() = requireView().findViewById(R.id.acetRemarks)!!
val Fragment.acetDescription: EditText get() = requireView().findViewById(R.id.acetDescription)!!
