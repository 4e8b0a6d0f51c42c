// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout receipt_status_fragment that the code names, as the plugin would offer them to
// a Fragment.
package kotlinx.android.synthetic.main.receipt_status_fragment

import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.root.cerra_rewards.R

/**
 * Every access runs a fresh lookup, and it throws when the fragment has no view; the plugin caches
 * lookups and gives null then.
 */
val Fragment.ivReceiptPic: ImageView get() = requireView().findViewById(R.id.ivReceiptPic)!!
val Fragment.tvDateOfReceipt: TextView get() = requireView().findViewById(R.id.tvDateOfReceipt)!!
val Fragment.spBrand: Spinner get() = requireView().findViewById(R.id.spBrand)!!
val Fragment.spFrameCategory: Spinner get() = requireView().findViewById(R.id.spFrameCategory)!!
val Fragment.ivFrameCategory: ImageView get() = requireView().findViewById(R.id.ivFrameCategory)!!
val Fragment.ivBrand: ImageView get() = requireView().findViewById(R.id.ivBrand)!!
val Fragment.etReceiptNumber: EditText get() = requireView().findViewById(R.id.etReceiptNumber)!!
val Fragment.etBrandModel: EditText get() = requireView().findViewById(R.id.etBrandModel)!!
val Fragment.etAmount: EditText get() = requireView().findViewById(R.id.etAmount)!!
val Fragment.etUnitSold: EditText get() = requireView().findViewById(R.id.etUnitSold)!!
