/*
 * Shows one uploaded receipt's details read-only. Each time the screen resumes, it requests the
 * receipt by the Int id passed in the launching intent. The callback then fills the form fields,
 * loads the receipt image and sets a status label. onCreate only inflates the layout and wires the
 * back button, so all data arrives through onSuccess after the asynchronous fetch.
 */
package activity.luxottica

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.root.cerra_rewards.R

import java.util.Locale

import kotlinx.android.synthetic.main.activity_edit_view_receipt_upload.*

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest.RequestType
import com.bumptech.glide.Glide
import unnamed.ReceiptDetailResponse
import unnamed.ReceiptImageClickListener

import utils.AppController
import utils.BaseActivity

class EditViewReceiptUploadActivity : BaseActivity(), RestCallback<ReceiptDetailResponse> {
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just once in onCreate, so returning to this screen
        // fetches the receipt again. The intent must carry an Int under "pk", since the cast to
        // Int fails otherwise. The request type given to MyCallback is what onSuccess switches on.
        RestService.getInstance(this).getReceiptDetails(
            AppController.getInstance().headers,
            intent.extras?.get("pk") as Int,
            MyCallback(this, this, true, getString(R.string.fetching_details), RequestType.GET_RECEIPT_DETAILS)
        )
    }

    override fun onFailure(call: Call<Response<ReceiptDetailResponse>>, t: Throwable, requestType: RequestType) {
        // A failed fetch is only logged, so the fields keep whatever they showed before.
        t.printStackTrace()
    }

    override fun onSuccess(response: Response<ReceiptDetailResponse>, requestType: RequestType) {
        when (requestType) {
            RequestType.GET_RECEIPT_DETAILS -> {
                val detailResponse = response.body() as ReceiptDetailResponse

                // The image URL is the app's base URL with the response's display path appended
                // directly, with nothing added between them.
                Glide.with(this)
                    .load(AppController.getInstance().baseUrl + detailResponse.display)
                    .into(ivReceiptPic as ImageView)

                // Tapping the image hands this activity and the whole detail response to
                // ReceiptImageClickListener.
                ivReceiptPic!!.setOnClickListener(ReceiptImageClickListener(this, detailResponse))

                edReceiptNumber.setText(detailResponse.receiptNumber.toString())
                edFragmeCategory.setText(detailResponse.brandCategoryName)
                edBrandModel.setText(detailResponse.brandModel)
                edBrandName.setText(detailResponse.brand)
                edReceiptDate.setText(detailResponse.dateOfReceipt)
                edAmount.setText(detailResponse.amount.toString())
                edUnitSold.setText(detailResponse.units.toString())

                // Approver remarks appear only for a receipt whose status is not 0 and whose
                // remarks are non-null and non-empty; otherwise both the comment label and the
                // comment field are hidden.
                if (detailResponse.status != 0 && detailResponse.remarks != null && detailResponse.remarks != "") {
                    tilApproverComments.visibility = View.VISIBLE
                    edComments.visibility = View.VISIBLE
                    edComments.setText(detailResponse.remarks)
                } else {
                    tilApproverComments.visibility = View.GONE
                    edComments.visibility = View.GONE
                }


                // Statuses 0, 1 and 2 each set their own text and color, with approved and
                // rejected upper-cased in the default locale; any other value leaves the label as
                // it was.
                when (detailResponse.status) {
                    0 -> {
                        tvReceiptStatus.setText(getString(R.string.processing))
                        tvReceiptStatus.setTextColor(Color.parseColor("#a6a6a6"))
                    }
                    1 -> {
                        tvReceiptStatus.setText(getString(R.string.approved).toUpperCase(Locale.getDefault()))
                        tvReceiptStatus.setTextColor(Color.parseColor("#7CC5F6"))
                    }
                    2 -> {
                        tvReceiptStatus.setText(getString(R.string.rejected).toUpperCase(Locale.getDefault()))
                        tvReceiptStatus.setTextColor(Color.parseColor("#ff4d4d"))
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_view_receipt_upload)
        back.setOnClickListener { finish() }
        
    }


}
