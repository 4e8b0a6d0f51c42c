/*
 * Runs a screen for creating or editing a receipt upload, showing one form page per picked image
 * (create) or one page filled from fetched receipt details (edit, chosen by a "pk" intent extra
 * other than -1). In edit mode, fetchReceiptDetails sends the request and onSuccess passes the
 * body to showReceiptDetails, which builds the single page. Tapping upload checks every
 * BaseFragment page in order, builds one LedReceiptUploadRequestModel per page and hands the list
 * to LedUploadReceiptIntentService. The outcome comes back as a ReceiptEvent on EventBus, which
 * onMessageEvent turns into a success alert and delayed finish, or an error alert.
 */
package activity.ledvance

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.nguyenhoanglam.imagepicker.model.Image
import com.root.cerra_rewards.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_pick_image_upload_receipt.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import retrofit.MyCallback
import retrofit.ProgressHUD
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.ReceiptItem as AddedItemModel
import unnamed.BaseFragment as BaseFragment3
import unnamed.DatePickerFragment
import unnamed.FragmentTabAdapter
import unnamed.ReceiptFormFragment as ImagePickerFragment
import unnamed.LedReceiptDetailsResponse as LedReceiptDetailsResponseModel
import unnamed.LedReceiptDetailsResponse.LedReceipt as LedReceiptDetails
import unnamed.LedReceiptDetailsResponse.ReceiptAttachment as ReceiptDocument
import unnamed.LedReceiptUploadRequestModel
import unnamed.PageIndicatorListener
import unnamed.ReceiptEvent
import unnamed.SharedDatabase
import utils.AppController
import utils.BaseActivity

/**
 * Acts as its own click listener, date-picker listener and REST callback, so every result of those
 * sources lands in the methods below.
 */
class LedvanceUploadReceiptActivity : BaseActivity(), View.OnClickListener, DatePickerFragment.DateSelectionListener, RestCallback<LedReceiptDetailsResponseModel> {

    /**
     * Set only in create mode from the "imageList" extra; each element becomes one form page.
     */
    @JvmField var images: ArrayList<Image>? = null
    /**
     * Shown when the upload service starts and dismissed in onMessageEvent, so it stays null until
     * the first upload.
     */
    private var progressHud: ProgressHUD? = null
    /**
     * Last element of the fetched results; its fields fill the edit page.
     */
    private var latestResult: LedReceiptDetails? = null

    /**
     * Filled by showReceiptDetails with one entry per fetched result and appended to without being
     * cleared.
     */
    private var receiptItems: ArrayList<AddedItemModel> = ArrayList()
    private var documents: ArrayList<ReceiptDocument> = ArrayList()

    /**
     * Posts the picked date on the default EventBus for any Date subscriber; this activity has no
     * Date handler itself.
     */
    override fun onDateSelected(date: Date) {
        EventBus.getDefault().post(date)
    }

    private fun fetchReceiptDetails() {

        // The request-type tag passed to MyCallback is what onSuccess switches on; the user key is
        // stored as text and converted to Int here.
        RestService.getInstance(this).getLedReceiptDetails( AppController.getInstance().headers, this.intent.extras?.get("pk") as Int, SharedDatabase.getInstance(this).userPk.toInt(), MyCallback(this,
                this@LedvanceUploadReceiptActivity, true, getString(R.string.fetching_details), ApiRequest.RequestType.GET_RECEIPT_DETAILS))
    }


    /**
     * Method used to set_up the viewpager
     *
     * @param viewPager Viewpager
     */
    private fun setupImagePager(viewPager: ViewPager) {
        val adapter = FragmentTabAdapter(supportFragmentManager)
        images?.apply {
            for (i in 0 until size) {
                val fragment = ImagePickerFragment()
                val bundle = Bundle()
                bundle.putParcelable("data", get(i))
                // The same "failedData" extra, when present, is forwarded to every page, not just
                // one.
                if (this@LedvanceUploadReceiptActivity.intent.getParcelableExtra<Parcelable>("failedData") != null) {
                    bundle.putParcelable("failedData", this@LedvanceUploadReceiptActivity.intent.getParcelableExtra<Parcelable>("failedData"))
                }
                fragment.arguments = bundle
                adapter.addFragment(fragment, "Receipt")
            }
        }
        viewPager.adapter = adapter
    }

    /**
     * Builds a single edit page: receipt-level fields and attachments come from the last result
     * only, while every result contributes one line item.
     */
    private fun showReceiptDetails(viewPager: ViewPager, responseModel: LedReceiptDetailsResponseModel) {

        // An empty results list throws here, and the catch in onSuccess absorbs it, leaving the
        // pager without an adapter.
        latestResult = responseModel.results[responseModel.results.size - 1]

        val adapter = FragmentTabAdapter(supportFragmentManager)

        val bundle = Bundle()
        bundle.putString("invoice_image", latestResult?.img)
        bundle.putString("remarks", latestResult?.remarks)
        bundle.putString("receipt_number", latestResult?.receiptNumber)
        bundle.putString("receipt_date", latestResult?.dateOfReceipt)
        bundle.putString("approver_remarks", latestResult?.approverRemarks)

        for (item in responseModel.results) {
            val addedItemModel = AddedItemModel()
            addedItemModel.amount = item.amount
            addedItemModel.brandCategoryName = item.brandCategoryName
            addedItemModel.brand = item.brand
            addedItemModel.units = item.units
            addedItemModel.brandCategory = item.brandCategory
            addedItemModel.pk = item.pk
            receiptItems.add(addedItemModel)
        }

        // Same element as latestResult, so attachments and header fields describe the same
        // receipt.
        val responseResult = responseModel.results[responseModel.results.size - 1]

        for (item in responseResult.attachments) {
            documents.add(item)
        }

        bundle.putParcelableArrayList("item_list", receiptItems)
        bundle.putParcelableArrayList("document_list", documents)
        // Falls back to -1 when the extra is missing, matching the create-mode test in onCreate.
        bundle.putInt("pk", intent.getIntExtra("pk", -1))

        val fragment = ImagePickerFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Receipt")

        viewPager.adapter = adapter

    }


    override fun onClick(v: View?) {

        // A null view matches no branch, so nothing happens.
        when (v?.id) {

            R.id.tvCancel -> finish()

            R.id.tvUpload -> {

                val requestModelList = ArrayList<LedReceiptUploadRequestModel>()

                // Holds every fragment the manager knows, including ones that aren't form pages;
                // the type check below filters them.
                val listFragments = supportFragmentManager.fragments

                // Reassigned for each page and then added, so each list entry is a distinct model.
                lateinit var requestModel: LedReceiptUploadRequestModel

                // Every fragment the manager holds is read.
                for (fragmentIndex in 0 until listFragments.size) {

                    val fragment = listFragments[fragmentIndex]

                    if (fragment is BaseFragment3) {

                        // Redundant nullable cast; the is-check above already guarantees the type.
                        val ledFragment = fragment as BaseFragment3?

                        val receiptNumber = ledFragment!!.name

                        // The first failing check ends the whole upload, so nothing is sent if any
                        // page is incomplete.
                        if (receiptNumber == "") {

                            // Jumps the pager to the position equal to the fragment's index in the
                            // manager's list, so the user sees the faulty page.
                            pager.currentItem = fragmentIndex
                            AppController.getInstance().showAlertMessage(this@LedvanceUploadReceiptActivity, getString(R.string.error), getString(R.string.enter_receipt_number), true)
                            contentLoadingPb.visibility = View.GONE
                            return
                        }

                        val dateOfReceipt = ledFragment.firstText
                        // The placeholder text means no date was picked yet.
                        if (dateOfReceipt.equals("dd/mm/yyyy", ignoreCase = true)) {

                            pager.currentItem = fragmentIndex
                            AppController.getInstance().showAlertMessage(this@LedvanceUploadReceiptActivity, getString(R.string.error), getString(R.string.enter_date_of_receipt), true)
                            contentLoadingPb.visibility = View.GONE
                            return
                        }

                        // Formatting today and parsing it back drops the time of day, so the
                        // comparison below is by date only.
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

                        val firstDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate)

                        val secondDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateOfReceipt)

                        // after() is strict: a receipt dated today passes, one dated tomorrow is
                        // rejected. Unlike the other checks, this one leaves the pager position
                        // and contentLoadingPb as they are.
                        if (secondDate.after(firstDate)) {

                            AppController.getInstance().showAlertMessageWithDuration(this@LedvanceUploadReceiptActivity, true, getString(R.string.error), getString(R.string.cant_select_future_date))
                            return
                        }

                        val amountList = ledFragment.records

                        // Both a null and an empty list count as no items entered.
                        if (amountList == null || amountList.size == 0) {
                            pager.currentItem = fragmentIndex
                            AppController.getInstance().showAlertMessage(this@LedvanceUploadReceiptActivity, getString(R.string.error), getString(R.string.ledvance_receipt_list_empty), true)
                            contentLoadingPb.visibility = View.GONE
                            return
                        }

                        val valueList = ledFragment.entries

                        val labelList = ledFragment.secondText

                        val imgString = ledFragment.label

                        // Both an empty label and an empty hint give the same receipts_missing
                        // alert.
                        if (imgString == "") {
                            pager.currentItem = fragmentIndex
                            AppController.getInstance().showAlertMessage(this@LedvanceUploadReceiptActivity, getString(R.string.error), getString(R.string.receipts_missing), true)
                            contentLoadingPb.visibility = View.GONE
                            return
                        }

                        val imageName = ledFragment.hint
                        if (imageName == "") {
                            pager.currentItem = fragmentIndex
                            AppController.getInstance().showAlertMessage(this@LedvanceUploadReceiptActivity, getString(R.string.error), getString(R.string.receipts_missing), true)
                            contentLoadingPb.visibility = View.GONE
                            return
                        }

                        val intList = ledFragment.integerIds
                        val counts = ledFragment.counts

                        // valueList, intList and counts must be non-null here or the !! operators
                        // throw.
                        requestModel = LedReceiptUploadRequestModel(dateOfReceipt, imgString, amountList, valueList!!, receiptNumber, labelList, intList!!, counts!!)

                        // Runs only for fragments that are BaseFragment3 instances, right after
                        // their model is built.
                        requestModelList.add(requestModel)

                    }

                }

                //check network connection
                if (AppController.isNetworkAvailable()) {
                    // Shown only when online; onMessageEvent dismisses it when a ReceiptEvent
                    // arrives.
                    progressHud = ProgressHUD.show(this@LedvanceUploadReceiptActivity, getString(R.string.uploading_ledvance_receipt), true, false, null)

                    val intent = Intent(this, LedUploadReceiptIntentService::class.java)
                    intent.putParcelableArrayListExtra("requestModelList", requestModelList)

                    // Edit mode is recognised by the toolbar title that onCreate set, and only
                    // then is the "pk" passed on to the service.
                    if (toolbar_title.text.toString() == getString(R.string.edit_receipt)) {
                        intent.putExtra("pk", this.intent.getIntExtra("pk", -1))
                    }

                    startService(intent)
                } else {
                    // Offline, no request is sent and no HUD is shown.
                    AppController.getInstance().showAlertMessageWithDuration(this@LedvanceUploadReceiptActivity, true, getString(R.string.error), getString(R.string.no_internet_connection))
                }


            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pick_image_upload_receipt)
        val sharedDatabase = SharedDatabase.getInstance(this)

        tvCancel.setOnClickListener(this)
        tvUpload.setOnClickListener(this)

        val drawable = GradientDrawable()
        // The button background uses the stored theme colour string with rounded corners.
        drawable.setColor(Color.parseColor(sharedDatabase.getThemeColor()))
        drawable.cornerRadius = 8.0f

        tvUpload.background = drawable

        // Keeps up to 10 pages on each side of the current one retained, which matters because
        // upload reads whatever fragments the manager holds.
        pager.offscreenPageLimit = 10
        pager.setClipToPadding(false)
        // Integer 2 divided by the float density, then truncated: density 2.0 gives 1 px, density
        // 3.0 gives 0.67 and so 0 px.
        pager.pageMargin = (2 / Resources.getSystem().displayMetrics.density).toInt()



        // Any exception while setting up either mode is caught and ignored, so the screen stays
        // open with whatever was set before the throw.
        try {
            // -1 is the default for a missing extra, so its absence selects create mode.
            if (this@LedvanceUploadReceiptActivity.intent.getIntExtra("pk", -1) != -1) {

                toolbar_title.text = getString(R.string.edit_receipt)
                tvUpload.text = getString(R.string.update)
                fetchReceiptDetails()

            }else {
                //Image fragments
                images = this.intent.getParcelableArrayListExtra<Image>("imageList") as ArrayList<Image>
                // Local value with the same view id as the synthetic pager, so both names refer to
                // one ViewPager.
                val pager: ViewPager = findViewById(R.id.pager)
                this.setupImagePager(pager)
                tvPageCount.let { pageCount ->
                    images?.let { imgList ->
                        pageCount.text = String.format("%s/%s", "${1}", imgList.size)
                        pager.addOnPageChangeListener(PageIndicatorListener(this@LedvanceUploadReceiptActivity))
                    }
                }
            }
        }catch(e: Exception) {

        }

    }

    /**
     * Failures are only printed; the edit page stays empty. A null throwable makes the !! throw.
     */
    override fun onFailure(call: Call<Response<LedReceiptDetailsResponseModel>>?, t: Throwable?, apiCall: ApiRequest.RequestType?) {
        t!!.printStackTrace()
    }


    /**
     * Only the details request is handled; a null body or a failed cast is caught and printed.
     */
    override fun onSuccess(response: Response<LedReceiptDetailsResponseModel>?, apiCall: ApiRequest.RequestType?) {

        when (apiCall) {
            ApiRequest.RequestType.GET_RECEIPT_DETAILS -> try {
                val responseModel: LedReceiptDetailsResponseModel = response!!.body() as LedReceiptDetailsResponseModel
                val viewPager: ViewPager = findViewById(R.id.pager)
                showReceiptDetails(viewPager, responseModel)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            else -> {}
        }
    }

    /*---------------------------------------------- Event Bus ----------------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReceiptEvent) {

        // Dismissed on every event, whatever its status code.
        if (progressHud != null) {
            if (progressHud!!.isShowing) {
                this.progressHud!!.dismiss()
            }
        }
        // 200 shows success and closes the screen after 1500 ms, keeping the alert visible
        // briefly.
        if (event.statusCode == 200) {
            AppController.getInstance().showAlertMessageWithDuration(this, false, getString(R.string.success), getString(R.string.ledvance_receipt_uploaded_successfully))
            Handler().postDelayed({ finish() }, 1500)

        } else if (event.statusCode == 400) {

            try {
                val jsonObject = JSONObject(event.body)
                var errorMessage: String
                // The value of "amount" comes back as JSON text; stripping brackets and quotes
                // turns ["X","Y"] into X,Y. Without that key the raw body is shown.
                if (jsonObject.has("amount")) {
                    errorMessage = jsonObject.getString("amount")
                    errorMessage = errorMessage.replace("[", "")
                    errorMessage = errorMessage.replace("]", "")
                    errorMessage = errorMessage.replace("\"", "")
                } else {
                    errorMessage = event.body
                }

                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMessage)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }


    public override fun onResume() {
        super.onResume()
        // The isRegistered guard stops a second register call on later resumes, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering only here means upload results are still delivered while the screen is
        // paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
