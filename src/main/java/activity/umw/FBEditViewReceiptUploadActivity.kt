/*
 * Shows one benefit receipt read-only, using the detail record the server returns for it. Each
 * time the screen resumes, it requests the receipt whose key arrives in the launch intent under
 * "pk". The request goes through RestService with this activity as the RestCallback, so the reply
 * comes back to onSuccess or onFailure tagged GET_RECEIPT_DETAILS. onSuccess fills the image, text
 * fields and status label from the record. Description, remarks and approval comments are hidden
 * rather than shown empty, and the status code picks the label's text and colour.
 */
package activity.umw

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.root.cerra_rewards.R

import java.util.Locale

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.FbReceiptDetailResponse
import unnamed.ReceiptImageClickListener

import utils.AppController
import utils.BaseActivity

class FBEditViewReceiptUploadActivity : BaseActivity(), RestCallback<FbReceiptDetailResponse> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fb_edit_view_receipt_upload)

        // The back control only closes the screen; this file never sends the field contents
        // anywhere, so nothing typed into them is kept.
        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun onFailure(
        call: Call<Response<FbReceiptDetailResponse>>?,
        t: Throwable,
        type: ApiRequest.RequestType?
    ) {
        // A failed request is only logged, so the fields keep whatever they already held, which is
        // nothing on the first load.
        t.printStackTrace()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the screen reloads the record. The
        // intent must carry an Int under "pk"; if the extra is missing or of another type, the
        // cast throws before any request is made.
        RestService.getInstance(this).getFBReceiptDetails(AppController.getInstance().headers, intent.extras?.get("pk") as Int, MyCallback(this, this, true, getString(R.string.fetching_details), ApiRequest.RequestType.GET_RECEIPT_DETAILS))
    }

    override fun onSuccess(
        response: Response<FbReceiptDetailResponse>?,
        type: ApiRequest.RequestType?
    ) {
        when(type) {
            ApiRequest.RequestType.GET_RECEIPT_DETAILS -> {
                // The body must be an FbReceiptDetailResponse; a null body or any other type
                // throws here.
                val responseData = response?.body() as FbReceiptDetailResponse
                // The image address is the selected server base with the record's display path
                // appended, so display must be a path relative to that base.
                Glide.with(this)
                    .load(AppController.getInstance().selectedUrl + responseData.display)
                    .into(findViewById<ImageView>(R.id.ivReceiptPic))

                // The click listener receives the whole record, not just the image path.
                findViewById<ImageView>(R.id.ivReceiptPic).setOnClickListener(ReceiptImageClickListener(this, responseData))

                findViewById<TextInputEditText>(R.id.edReceiptNumber).setText(responseData.receiptNumber.toString())
                findViewById<TextInputEditText>(R.id.edDescription).setText(responseData.benefitDescription)
                findViewById<TextInputEditText>(R.id.edRemarks).setText(responseData.remarks)
                findViewById<TextInputEditText>(R.id.edDateOfReceipt).setText(responseData.dateOfReceipt)
                findViewById<TextInputEditText>(R.id.edAmount).setText(responseData.amount.toString())

                // A null or empty description or remarks hides its whole input layout; the text
                // was already set above, so only visibility changes here.
                if(TextUtils.isEmpty(responseData.benefitDescription)){
                    findViewById<TextInputLayout>(R.id.tilDescription).visibility = View.GONE
                }
                if(TextUtils.isEmpty(responseData.remarks)){
                    findViewById<TextInputLayout>(R.id.tilRemarks).visibility = View.GONE
                }

                findViewById<TextInputEditText>(R.id.edBenefitCategory).setText(responseData.benefitType.benefitCategory)
                findViewById<TextInputEditText>(R.id.edBenefitType).setText(responseData.benefitType.benefitSelected.benefitToSelectDisplayName)
                findViewById<TextInputEditText>(R.id.edSelectedBenefitPlan).setText(responseData.benefitType.planName)

                val status = responseData.status
                val comments = responseData.approveComments
                    // Comments appear only when the status is not 0 and the approval text is
                    // non-empty. The else branch sets VISIBLE explicitly, so a reload after the
                    // status changes restores fields that an earlier load hid.
                    if(status == 0 || comments == null || comments == ""){
                        findViewById<TextInputLayout>(R.id.tilComments).visibility = View.GONE
                        findViewById<TextInputEditText>(R.id.edApproveComments).visibility = View.GONE
                    } else {
                        findViewById<TextInputLayout>(R.id.tilComments).visibility = View.VISIBLE
                        findViewById<TextInputEditText>(R.id.edApproveComments).visibility = View.VISIBLE
                        findViewById<TextInputEditText>(R.id.edApproveComments).setText(responseData.approveComments)
                    }


                // Status 0, 1 and 2 select the processing, approved and rejected labels, with the
                // last two upper-cased in the device locale. Any other code leaves the label text
                // and colour as they were.
                when(responseData.status) {
                    0 -> {
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setText(getString(R.string.processing))
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#a6a6a6"))
                    }
                    1 -> {
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setText(getString(R.string.approved).toUpperCase(Locale.getDefault()))
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#7CC5F6"))
                    }
                    2 -> {
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setText(getString(R.string.rejected).toUpperCase(Locale.getDefault()))
                        findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#ff4d4d"))
                    }
                }


            }
            else -> {}
        }
    }
}
