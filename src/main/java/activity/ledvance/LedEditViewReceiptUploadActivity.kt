/*
 * Shows one LED receipt in read-only form: the server's receipt details fill the text fields, the
 * image, an item list and a horizontal attachment strip, and a status label is styled from the
 * "status" intent extra. onCreate wires both RecyclerViews to adapters that share the activity's
 * items and attachments lists. onResume then requests the details on every resume, and onSuccess
 * hands the body to showReceipt. showReceipt refills those shared lists in place and notifies the
 * adapters, so the lists must never be replaced.
 */
package activity.ledvance

import activity.luxottica.ReceiptZoomActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import unnamed.DocumentAdapter
import unnamed.LedReceiptDetailsResponse
import unnamed.ReceiptItem
import unnamed.ReceiptItemAdapter
import unnamed.SharedDatabase
import utils.AppController
import utils.BaseActivity

class LedEditViewReceiptUploadActivity: BaseActivity(),
    RestCallback<LedReceiptDetailsResponse> {
    /**
     * Adapters are created once in onCreate around the items and attachments lists below and are
     * only notified afterwards, never rebuilt.
     */
    private var itemAdapter: ReceiptItemAdapter? = null
    private var documentAdapter: DocumentAdapter? = null
    private var receipt: LedReceiptDetailsResponse.LedReceipt? = null
    private var items = ArrayList<ReceiptItem>()
    private var attachments = ArrayList<LedReceiptDetailsResponse.ReceiptAttachment>()
    /**
     * Status -1 stays in place when the intent has no "status" extra. That value matches no branch
     * in showReceipt, so the status label keeps its layout default.
     */
    private var status = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_led_edit_view_receipt_upload)
        itemAdapter = ReceiptItemAdapter(this, items, null, false)
        documentAdapter = DocumentAdapter(this, attachments)
        findViewById<RecyclerView>(R.id.rvAddedItems).apply {
            layoutManager = LinearLayoutManager(this@LedEditViewReceiptUploadActivity)
            addItemDecoration(DividerItemDecoration(
                this@LedEditViewReceiptUploadActivity,
                DividerItemDecoration.VERTICAL
            ))
            isNestedScrollingEnabled = false
            adapter = itemAdapter
        }
        findViewById<RecyclerView>(R.id.rvAddedDocumentItems).apply {
            layoutManager =
                LinearLayoutManager(this@LedEditViewReceiptUploadActivity,
                    RecyclerView.HORIZONTAL,false)
            adapter = documentAdapter
        }
        findViewById<LinearLayout>(R.id.back).setOnClickListener {v-> finish() }
        // Status is read once here, so it reflects the launching intent, not the fetched receipt.
        status = intent.getIntExtra("status",-1)
    }

    /**
     * The fetch runs on every resume, including a return from the zoom screen. showReceipt clears
     * its lists before refilling them, so refetching does not duplicate rows.
     */
    override fun onResume() {
        super.onResume()
        val apiService = RestService.getInstance(this)
        val headers = AppController.getInstance().getHeaders()
        // The cast requires a "pk" extra holding an Int.
        val receiptPk = intent.extras?.get("pk") as Int
        apiService.getLedReceiptDetails(headers,receiptPk, SharedDatabase.getInstance(this).userPk.toInt(), MyCallback(
            this,
            this,
            true,
            getString(R.string.fetching_details),
            ApiRequest.RequestType.GET_RECEIPT_DETAILS
        ))
    }

    override fun onSuccess(response: Response<LedReceiptDetailsResponse>, requestType: ApiRequest.RequestType?) {
        when(requestType) {
            ApiRequest.RequestType.GET_RECEIPT_DETAILS -> {
                // Any exception while rendering, including a null body or empty results, is
                // printed and swallowed, which leaves the screen partly filled.
                try {
                    showReceipt(response.body()!!)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    override fun onFailure(call: Call<Response<LedReceiptDetailsResponse>>, t: Throwable, requestType: ApiRequest.RequestType?) {
        t.printStackTrace()
    }

    fun showReceipt(data: LedReceiptDetailsResponse) {
        val receiptResults = data.results
        // Header fields, the image and attachments all come from the last element of results.
        // Every element, though, becomes an item row below.
        receipt = receiptResults[receiptResults.size-1]
        Glide.with(this)
            .load(receipt?.img)
            .into(findViewById(R.id.ivReceiptPic))
        // The listener reads receipt when tapped, so it opens whatever receipt the latest fetch
        // stored.
        findViewById<ImageView>(R.id.ivReceiptPic).setOnClickListener {
            val intent = Intent(this@LedEditViewReceiptUploadActivity, ReceiptZoomActivity::class.java)
            intent.putExtra("imageUrl", receipt?.img)
            startActivity(intent)
        }
        findViewById<TextInputEditText>(R.id.edReceiptNumber).setText(receipt?.receiptNumber)
        if(!TextUtils.isEmpty(receipt?.remarks)) {
            findViewById<TextInputLayout>(R.id.tilRemarks).visibility = View.VISIBLE
            findViewById<TextInputEditText>(R.id.edRemarks).setText(receipt?.remarks)
        }

        // Approver remarks are hidden for statuses 0 and 4, the two values that show the
        // processing label below.
        if(status != 0 && status != 4) {
            if (!TextUtils.isEmpty(receipt?.approverRemarks)) {
                findViewById<TextInputLayout>(R.id.tilApproverRemarks).visibility = View.VISIBLE
                findViewById<TextInputEditText>(R.id.edApproverRemarks).setText(receipt?.approverRemarks)
            }
        }

        findViewById<TextInputEditText>(R.id.edDateOfReceipt).setText(receipt?.dateOfReceipt)

        items.clear()

        // One ReceiptItem is built per result. For example, three results give three item rows,
        // while only the third result's attachments appear.
        data.results.forEach { b ->
            val itemData = ReceiptItem()
            itemData.brandCategoryName = b.brandCategoryName
            itemData.brand = b.brand
            itemData.amount = b.amount
            itemData.units = b.units
            itemData.brandCategory = b.brandCategory
            itemData.pk = b.pk
            items.add(itemData)
        }
        if (items.size != 0) {
            findViewById<TextView>(R.id.tvAddedItems).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvAddedItems).visibility = View.GONE
        }
        itemAdapter?.notifyDataSetChanged()

        attachments.clear()
        data.results[data.results.size-1].attachments.forEach { a ->
            attachments.add(a)
        }

        if(attachments.size != 0) {
            findViewById<View>(R.id.viewDocument).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddedDocumentItems).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.viewDocument).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddedDocumentItems).visibility = View.GONE
        }
        documentAdapter?.notifyDataSetChanged()

        when (status) {
            1 -> {
                // Statuses 1 to 3 are upper-cased with the default locale, while the shared 0/4
                // label keeps its resource casing.
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).text = getString(R.string.approved).uppercase(Locale.getDefault())
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#228b22"))
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).text = getString(R.string.rejected).uppercase(Locale.getDefault())
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#ff4d4d"))
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).text = getString(R.string.info_requested).uppercase(Locale.getDefault())
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#005293"))
            }
            4, 0 -> {
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).text = getString(R.string.processing)
                findViewById<AppCompatTextView>(R.id.tvReceiptStatus).setTextColor(Color.parseColor("#a6a6a6"))
            }
            else -> {

            }
        }
    }
}
