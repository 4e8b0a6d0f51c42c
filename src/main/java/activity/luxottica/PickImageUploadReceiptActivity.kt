/*
 * Lets the user review several picked receipt images as swipeable pages, one form fragment per
 * image, and then queue them all for upload. onCreate builds one fragment per image from the
 * intent's image list and hands them to the pager. Upload then walks the fragment manager's
 * fragments, checks each receipt form in order and stops at the first invalid one. Only when every
 * form passes are the collected requests passed to UploadReceiptIntentService in one intent and
 * the screen closed.
 */
package activity.luxottica

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.root.cerra_rewards.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_pick_image_upload_receipt.*

import unnamed.BaseReceiptFragment
import unnamed.FragmentTabAdapter
import com.nguyenhoanglam.imagepicker.model.Image
import unnamed.PageChangeHandler
import unnamed.ReceiptStatusFragment
import unnamed.ReceiptUploadRequest3
import unnamed.SharedDatabase

import utils.AppController
import utils.BaseActivity

class PickImageUploadReceiptActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set once in onCreate from the "imageList" extra; its size fixes the number of pages and the
     * total shown in the page count.
     */
    var images: ArrayList<Image>? = null

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tvCancel -> finish()
            R.id.tvUpload -> {
                // Requests are collected across all pages and sent only after the whole loop
                // finishes, so a single invalid page blocks the upload of every page.
                val requestModelList = ArrayList<ReceiptUploadRequest3>()
                val manager = supportFragmentManager
                val fragments = manager.fragments
                // Every entry in the fragment manager's list, up to index last, is validated and
                // sent.
                val last = fragments.size - 1
                var receiptUploadRequest: ReceiptUploadRequest3? = null
                for (x in 0..last) {
                    val fragment = fragments[x]
                    if (fragment is BaseReceiptFragment) {
                        val receipt = fragment.receiptNumber
                        // Each check below returns from onClick on failure, so nothing is sent.
                        // Most of them also move the pager to the failing page x and hide the
                        // progress bar.
                        if (receipt.equals("")) {
                            pager.currentItem = x
                            AppController.getInstance()
                                .showAlertMessage(
                                    this, getString(R.string.error),
                                    getString(R.string.enter_receipt_number), true
                                )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val category = fragment.brandName
                        // The category and brand fields count as unset while they still equal
                        // their prompt strings; the brand is also rejected when empty.
                        if (category == getString(R.string.select_prodcut_category)) {
                            pager.currentItem = x
                            AppController.getInstance()
                                .showAlertMessage(
                                    this, getString(R.string.error),
                                    getString(R.string.choose_product_category), true
                                )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val brandName = fragment.receiptNote

                        if (brandName == getString(R.string.select_brand) || brandName == "") {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.choose_brand_name), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val brandModel = fragment.brandModel
                        if (brandModel.trim().equals("")) {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.enter_brand_model), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val date = fragment.date
                        // The date counts as not chosen while it equals "dd/mm/yyyy", compared
                        // ignoring case.
                        if (date.equals("dd/mm/yyyy", true)) {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.enter_date_of_receipt), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        // Today's date is formatted and parsed back, so it becomes midnight of
                        // today. A receipt dated today then parses to the same instant and is not
                        // after it, while any later day is rejected. The chosen date must be in
                        // yyyy-MM-dd form, since parse throws a ParseException otherwise.
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val todaysDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate)
                        val answer = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)


                        if (answer.after(todaysDate)) {
                            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.cant_select_future_date))
                            return
                        }

                        val amount = fragment.amount

                        val unitSold = fragment.unitsSold
                        if (unitSold.equals("")) {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.enter_no_of_units_sold), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        // The units text must be an integer, since toInt throws otherwise; for
                        // example, "8" passes and "9" is rejected.
                        val unitSold1 = unitSold.toInt()
                        if (unitSold1 > 8){
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.quantity_less_than), true
                            )

                            return
                        }

                        // Both the image path and its string form must be non-empty for a receipt
                        // to be accepted.
                        val receiptImageUri = fragment.imagePath
                        if (receiptImageUri.equals("")) {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.receipts_missing), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val receiptImageUriString = fragment.imagePathString
                        if (receiptImageUriString.equals("")) {
                            pager.currentItem = x
                            AppController.getInstance().showAlertMessage(
                                this,
                                getString(R.string.error), getString(R.string.receipts_missing), true
                            )
                            contentLoadingPb!!.visibility = View.GONE
                            return
                        }

                        val brandCategoryId = fragment.selectedFrameCategoryId
                        // Each accepted form becomes one request, added in page order.
                        receiptUploadRequest = ReceiptUploadRequest3(
                            receipt, brandName, brandModel, category, date,
                            amount, unitSold, receiptImageUri, receiptImageUriString, brandCategoryId
                        )
                        requestModelList.add(receiptUploadRequest)
                    }
                    // A fragment that is not a BaseReceiptFragment adds nothing to the list.
                }

                // The whole list goes to the service in a single intent under "requestModelList",
                // and the screen finishes right away without waiting for the upload.
                val uploadIntent = Intent(this, UploadReceiptIntentService::class.java)
                uploadIntent.putParcelableArrayListExtra("requestModelList", requestModelList)
                startService(uploadIntent)

                finish()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_image_upload_receipt)
        val sharedDb = SharedDatabase.getInstance(this)

        tvCancel.setOnClickListener(this)
        tvUpload.setOnClickListener(this)

        val shapeDrawable = GradientDrawable()
        // The Upload button's background is a rounded shape filled with the theme color stored in
        // SharedDatabase; parseColor throws if that value is not a valid color string.
        shapeDrawable.setColor(Color.parseColor(sharedDb.themeColor))
        shapeDrawable.cornerRadius = 8f
        tvUpload.background = shapeDrawable

        // Keeps up to ten pages on each side of the current one alive, so their fragments stay in
        // the fragment manager list that the Upload handler reads.
        pager.offscreenPageLimit = 10
        pager.clipToPadding = false
        // The margin divides 2 by the display density and truncates the result. A density of 2.0
        // gives a margin of 1 pixel, and 3.0 gives 0.666, which truncates to 0.
        pager.pageMargin = (2 / Resources.getSystem().displayMetrics.density).toInt()

        images = intent.getParcelableArrayListExtra<Image>("imageList") as ArrayList<Image>

        val adapter = FragmentTabAdapter(supportFragmentManager)

        for (x in 0 until images!!.size) {
            val bundle = Bundle()
            bundle.putParcelable("data", images!![x])
            // When the intent carries "failedData", the same parcel is added to every page's
            // arguments, not just to one page.
            if(intent.getParcelableExtra<Parcelable>("failedData") != null){
                bundle.putParcelable("failedData", intent.getParcelableExtra<Parcelable>("failedData"))
            }


            val fragment = ReceiptStatusFragment()
            fragment.arguments = bundle

            adapter.addFragment(fragment, "Receipt")
        }

        pager.adapter = adapter
        // Shows the first page against the total; for example, three images give "1/3".
        tvPageCount!!.text = String.format(
            "%s/%s",
            "1",
            images!!.size
        )

        pager.addOnPageChangeListener(PageChangeHandler(this))
    }
}
