// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout pru_receipt_status_fragment that the code names, as the plugin would offer them to
// a Fragment.
package kotlinx.android.synthetic.main.pru_receipt_status_fragment

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.root.cerra_rewards.R

/**
 * Each access looks the view up again, and requireView throws IllegalStateException while the
 * fragment has no view; the plugin caches each lookup per fragment and yields null when there is
 * no view.
 */
val Fragment.ivReceiptPic: ImageView get() = requireView().findViewById(R.id.ivReceiptPic)!!
val Fragment.spBenefitFor: Spinner get() = requireView().findViewById(R.id.spBenefitFor)!!
val Fragment.spDependent: Spinner get() = requireView().findViewById(R.id.spDependent)!!
val Fragment.spBenefitCategory: Spinner get() = requireView().findViewById(R.id.spBenefitCategory)!!
val Fragment.spBenefitType: Spinner get() = requireView().findViewById(R.id.spBenefitType)!!
val Fragment.etMaximumAnnualCredit: EditText get() = requireView().findViewById(R.id.etMaximumAnnualCredit)!!
val Fragment.llAvailableCredit: LinearLayout get() = requireView().findViewById(R.id.llAvailableCredit)!!
val Fragment.tilAvailableCredit: TextInputLayout get() = requireView().findViewById(R.id.tilAvailableCredit)!!
val Fragment.etAvailableCredit: EditText get() = requireView().findViewById(R.id.etAvailableCredit)!!
val Fragment.tvDescription: EditText get() = requireView().findViewById(R.id.tvDescription)!!
val Fragment.edtReceiptNumber: EditText get() = requireView().findViewById(R.id.edtReceiptNumber)!!
val Fragment.tvDateOfReceipt: TextView get() = requireView().findViewById(R.id.tvDateOfReceipt)!!
val Fragment.etAmount: EditText get() = requireView().findViewById(R.id.etAmount)!!
val Fragment.tvRemarks: EditText get() = requireView().findViewById(R.id.tvRemarks)!!
val Fragment.tvAddDocuments: TextView get() = requireView().findViewById(R.id.tvAddDocuments)!!
val Fragment.rvAddedDocuments: RecyclerView get() = requireView().findViewById(R.id.rvAddedDocuments)!!
val Fragment.tvAddDocument: TextView get() = requireView().findViewById(R.id.tvAddDocument)!!
