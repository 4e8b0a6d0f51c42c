/*
 * Shows one receipt's details read-only from the launching intent's extras: text fields, the
 * receipt image loaded with Glide, attached documents in a horizontal list, approval comments and
 * a status label. The attachments list is handed to ClaimDocumentAdapter before it is filled from
 * the "documentList" extra, so notifyDataSetChanged must follow the fill for the documents to
 * appear. Fields whose values are empty or missing are hidden rather than shown blank. Views come
 * through findCachedView, which caches each lookup by id.
 */
package activity.pru_rewards

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.root.cerra_rewards.R

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.TypeCastException

import unnamed.ClaimDocumentAdapter
import unnamed.AllReceiptsResponse
import unnamed.ReceiptZoomClickListener2

import utils.AppController
import utils.BaseActivity

class PruEditViewReceiptUploadActivity : BaseActivity() {
    /**
     * Built in onCreate over attachments, the list this activity fills afterwards.
     */
    internal var adapter: ClaimDocumentAdapter? = null
    /**
     * Attachment strings, one per entry in the "documentList" extra, in that order.
     */
    internal val attachments = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pru_edit_view_receipt_upload)


        adapter = ClaimDocumentAdapter(this@PruEditViewReceiptUploadActivity, attachments)

        val rvDocumentItems = findCachedView(R.id.rvAddedDocumentItems) as RecyclerView

        // A horizontal, non-reversed layout, so the documents scroll sideways.
        rvDocumentItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvDocumentItems.setAdapter(adapter)


        val extras = intent.extras
        // Null when the activity has no extras; a Bundle without the key returns 0, which the
        // status switch below shows as processing.
        val status = extras?.getInt("status")
        //Image Loader of receipt//

        Glide.with(this)
                .load(AppController.getInstance().selectedUrl + extras?.getString("display"))
                .into(findCachedView(R.id.ivReceiptPic) as ImageView)

        (findCachedView(R.id.ivReceiptPic) as ImageView).setOnClickListener(ReceiptZoomClickListener2(this, extras))

        (findCachedView(R.id.edReceiptNumber) as TextInputEditText).setText(extras?.getString("receiptNumber"))
        (findCachedView(R.id.edDescription) as TextInputEditText).setText(extras?.getString("description"))
        (findCachedView(R.id.edRemarks) as TextInputEditText).setText(extras?.getString("remarks"))
        (findCachedView(R.id.edDateOfReceipt) as TextInputEditText).setText(extras?.getString("dateOfReceipt"))
        (findCachedView(R.id.edAmount) as TextInputEditText).setText(extras?.getDouble("amount").toString())
        (findCachedView(R.id.edMaximumAnnualCredit) as TextInputEditText).setText(extras?.getString("annualCredit"))

        // Hide description if empty
        if (TextUtils.isEmpty(extras?.getString("description"))) {
            (findCachedView(R.id.tilDescription) as TextInputLayout).visibility = View.GONE
        }

        // Hide remarks if empty
        if (TextUtils.isEmpty(extras?.getString("remarks"))) {
            (findCachedView(R.id.tilRemarks) as TextInputLayout).visibility = View.GONE
        }

        (findCachedView(R.id.edBenefitFor) as TextInputEditText).setText(extras?.getString("benefitFor"))
        (findCachedView(R.id.edBenefitCategory) as TextInputEditText).setText(extras?.getString("benefitCategory"))
        (findCachedView(R.id.edBenefitType) as TextInputEditText).setText(extras?.getString("benefitType"))

        // Show benefit dependent if not null
        if (extras?.getString("benefitDependent") != null) {
            (findCachedView(R.id.tilBenefitDependent) as TextInputLayout).visibility = View.VISIBLE
            (findCachedView(R.id.tilBenefitDependent) as TextInputLayout).hint = extras.getString("benefitFor")
            (findCachedView(R.id.edBenefitDependent) as TextInputEditText).setText(extras.getString("benefitDependent"))
        } else {
            (findCachedView(R.id.tilBenefitDependent) as TextInputLayout).visibility = View.GONE
        }
        // Comments are hidden when there are no extras, the status is 0, or approveComments is
        // missing or only whitespace. For example, status 2 with "  " hides them, while status 1
        // with "ok" shows them.
        if (extras == null || extras.getInt("status") == 0 || extras.getString("approveComments") == null || extras.getString("approveComments")
                        ?.trim() == "") {
            (findCachedView(R.id.tilComments) as TextInputLayout).visibility = View.GONE
            (findCachedView(R.id.edApproveComments) as TextInputEditText).visibility = View.GONE
        } else {
            (findCachedView(R.id.tilComments) as TextInputLayout).visibility = View.VISIBLE
            (findCachedView(R.id.edApproveComments) as TextInputEditText).visibility = View.VISIBLE
            (findCachedView(R.id.edApproveComments) as TextInputEditText).setText(extras.getString("approveComments"))
        }
        // A missing "documentList" extra, or no extras at all, throws here and ends onCreate
        // before the status label and back button are set up.
        val documentList = extras?.getParcelableArrayList<AllReceiptsResponse.Result.Attachment>("documentList")
                ?: throw TypeCastException("null cannot be cast to non-null type java.util.ArrayList<model.PruAllReceiptResponseModel.Result.Attachment>")
        for (document in documentList) {
            attachments.add(document.attachment)
        }
        // The documents heading shows only when at least one attachment was read.
        if (attachments.size != 0) {
            (findCachedView(R.id.tvAddedDocumentItems) as TextView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.tvAddedDocumentItems) as TextView).visibility = View.GONE
        }

        // This is needed because the adapter was built over the still-empty list above.
        adapter?.notifyDataSetChanged()

        // A null status falls back to 0; values other than 0, 1 and 2 leave the status label as
        // the layout defines it.
        when (status ?: 0) {
            0 -> {
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).text = getString(R.string.processing)
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).setTextColor(Color.parseColor("#a6a6a6"))
            }
            // Approved and rejected labels are upper-cased in the device's default locale, while
            // processing keeps its resource casing.
            1 -> {
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).text = getString(R.string.approved).toUpperCase(Locale.getDefault())
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).setTextColor(Color.parseColor("#7CC5F6"))
            }
            2 -> {
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).text = getString(R.string.rejected).toUpperCase(Locale.getDefault())
                (findCachedView(R.id.tvReceiptStatus) as androidx.appcompat.widget.AppCompatTextView).setTextColor(Color.parseColor("#ff4d4d"))
            }
        }




        (findCachedView(R.id.back) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            // Closes this screen without setting a result.
            override fun onClick(v: View) {
                this@PruEditViewReceiptUploadActivity.finish()
            }
        })


    }


    private var viewCache: HashMap<Int, View?>? = null


    /**
     * Only calls through to the base class; nothing is refreshed on resume.
     */
    override fun onResume() {
        super.onResume()


    }


    /**
     * Caches each view by id on its first lookup; a null result is stored but treated as a miss,
     * so it is looked up again next time.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var v: View? = viewCache!![i]

        if (v == null) {
            v = findViewById(i)
            viewCache!![i] = v
        }

        return v
    }
}
