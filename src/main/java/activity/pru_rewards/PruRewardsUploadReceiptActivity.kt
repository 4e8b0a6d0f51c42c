/*
 * Shows one receipt page for each picked image in a ViewPager. When Upload is tapped, it checks
 * each page's entries and passes the collected requests to PruUploadReceiptIntentService. onCreate
 * builds the pages from the "imageList" extra, plus "failedData" when present. onClick walks the
 * fragment manager's BaseFragment pages in order and stops at the first invalid field; otherwise
 * it shows a ProgressHUD and starts the service. Results arrive as ReceiptUploadEvent objects over
 * EventBus, which the activity joins in onResume and leaves in onDestroy. onMessageEvent then
 * either closes the screen or shows the server's message.
 */
package activity.pru_rewards

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewpager.widget.ViewPager

import com.root.cerra_rewards.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import retrofit.ProgressHUD

import unnamed.BaseFragment
import unnamed.ReceiptDataSource
import unnamed.DatePickerFragment
import unnamed.FragmentTabAdapter
import com.nguyenhoanglam.imagepicker.model.Image
import unnamed.PruReceiptStatusFragment
import unnamed.ReceiptPageChangeListener
import unnamed.ReceiptUploadEvent
import unnamed.ReceiptUploadRequest
import unnamed.SharedDatabase

import utils.AppController
import utils.BaseActivity

/**
 * Acts as the DatePickerFragment.DateSelectionListener, but the chosen date is rebroadcast rather
 * than stored here.
 */
class PruRewardsUploadReceiptActivity : BaseActivity(), View.OnClickListener, DatePickerFragment.DateSelectionListener
{

    // Set once in onCreate from the "imageList" extra; its size fixes the number of pages and the
    // total in the page counter.
    lateinit var mReceiptList: ArrayList<Image>
    // Null until the first upload starts; onMessageEvent dismisses it only when it exists and is
    // showing.
    private var progressHud: ProgressHUD? = null

    // Passes the picked date on over the event bus
    override fun onDateSelected(date: Date) {
        EventBus.getDefault().post(date)
    }

    // Cancel closes the screen with no checks. Upload validates every page before anything is
    // sent: the first failing check jumps the pager to that page, shows its error and returns, so
    // a partly valid set is never uploaded.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvCancel -> {
                finish()
            }
            R.id.tvUpload -> {
                val requestList = ArrayList<ReceiptUploadRequest>()
                val fragments = supportFragmentManager.fragments
                lateinit var requestModel: ReceiptUploadRequest
                // Every fragment the manager holds is read.
                for(i in 0..fragments.size-1){
                    if(fragments[i] is BaseFragment) {
                        val fragment = fragments[i] as BaseFragment
                        val membershipNumber = fragment.placeholder
                        val dependent = fragment.headerText
                        val benefitCategory = fragment.iconUrl
                        // Every BaseFragment found here must also implement ReceiptDataSource, or
                        // this cast throws ClassCastException.
                        val benefitType = (fragment as ReceiptDataSource).benefitCategoryIndex
                        val description = fragment.searchQuery
                        val receiptNumber = fragment.description
                        val dateOfReceipt = fragment.category
                        val amount = fragment.label
                        val remark = fragment.hint
                        val imagePath = fragment.subtitle
                        val imageUri = fragment.buttonText
                        val images = fragment.items
                        // Checks run in a fixed order on each page, so only the first failure on
                        // the earliest failing page is reported. A placeholder value of "0" stops
                        // the upload.
                        if (membershipNumber == "0") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.select_benefit_for),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        // A dependent is required only when placeholder is "2"; with any other
                        // value, a headerText of "-1" passes.
                        if (membershipNumber == "2" && dependent == "-1") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.select_dependent),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        if (benefitCategory == "-1") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.select_benefit_category),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        if (benefitType == "-1") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.select_benefit_type),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        if (description == "") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.enter_description),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }

                        if (receiptNumber == "") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.enter_receipt_number),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        // A date field that still holds the hint text, in any letter case, counts
                        // as not set.
                        if (dateOfReceipt.equals("dd/mm/yyyy",true)) {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.enter_date_of_receipt),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        // Formatting now and parsing it back drops the time of day, so midnight
                        // today is compared with the receipt's midnight; a receipt dated today is
                        // not after today and passes, while one dated tomorrow is rejected.
                        val currentDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val todayDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate)
                        // dateOfReceipt must start with text in yyyy-MM-dd form here;
                        // SimpleDateFormat.parse throws ParseException otherwise.
                        val selectedDate = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(dateOfReceipt)
                        // A future date shows a timed alert, not the dialog used by the other
                        // checks, and leaves the pager where it is.
                        if (selectedDate.after(todayDate)){
                            AppController.getInstance().showAlertMessageWithDuration(
                                this, true, getString(R.string.error),
                                getString(R.string.cant_select_future_date)
                            )
                            return
                        }
                        if (amount == "") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.enter_amount),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }


                        // Both imagePath and imageUri must be non-empty; either one empty gives
                        // the same receipts_missing error.
                        if (imagePath == "") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.receipts_missing),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        if (imageUri == "") {
                            findViewById<ViewPager>(R.id.pager).currentItem = i
                            AppController.getInstance().showAlertMessage(
                                this, getString(R.string.error),
                                getString(R.string.receipts_missing),
                                true
                            )
                            findViewById<ContentLoadingProgressBar>(R.id.contentLoadingPb).visibility =
                                View.GONE
                            return
                        }
                        // Remark and items are read from the page but never checked, so an empty
                        // remark or image list still reaches the request.
                        requestModel = ReceiptUploadRequest(
                            dependent,
                            benefitCategory,
                            benefitType,
                            description,
                            receiptNumber,
                            dateOfReceipt,
                            amount,
                            imagePath,
                            imageUri,
                            remark,
                            images
                        )
                        // Added only for BaseFragment pages, right after the model is built.
                        requestList.add(requestModel)
                    }
                }

                // With no connection nothing is sent and the validated list is dropped; the user
                // must tap Upload again.
                if (AppController.isNetworkAvailable()) {
                    // The HUD stays up until onMessageEvent dismisses it on the next
                    // ReceiptUploadEvent.
                    progressHud = ProgressHUD.show(
                        this,
                        getString(R.string.uploading_receipt),
                        true,
                        false,
                        null
                    )
                    val intent = Intent(
                        this,
                        PruUploadReceiptIntentService::class.java
                    )
                    // putParcelableArrayListExtra needs Parcelable elements, so
                    // ReceiptUploadRequest must stay Parcelable for this call to compile.
                    intent.putParcelableArrayListExtra("requestModelList", requestList)
                    startService(intent)
                }
                else
                {
                    AppController.getInstance().showAlertMessageWithDuration(
                        this,
                        true,
                        getString(R.string.error),
                        getString(R.string.no_internet_connection)
                    )
                }
            }
        }
    }

    // The "imageList" extra is required: the !! below throws if it is missing, and its size sets
    // how many pages exist.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pru_pick_image_upload_receipt)

        val sharedDatabase = SharedDatabase.getInstance(this)

        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvUpload).setOnClickListener(this)

        // themeColor must be a string Color.parseColor accepts, such as #RRGGBB, or parseColor
        // throws IllegalArgumentException; the 8.0f radius is in pixels.
        val background = GradientDrawable().apply {
            setColor(Color.parseColor(sharedDatabase.themeColor))
            cornerRadius = 8.0f
        }
        findViewById<AppCompatTextView>(R.id.tvUpload).background = background


        val pager = findViewById<ViewPager>(R.id.pager)

        // ViewPager keeps up to ten pages on each side of the current one created instead of
        // destroying them when they scroll off.
        pager.offscreenPageLimit = 10

        pager.clipToPadding = false

        // Divides 2 by the screen density and truncates, so the margin is 1 pixel at density 2.0
        // and 0 at density 3.0.
        findViewById<ViewPager>(R.id.pager).pageMargin =
            (2 / Resources.getSystem().displayMetrics.density).toInt()

        mReceiptList = intent.getParcelableArrayListExtra("imageList")!!
        val adapter = FragmentTabAdapter(
            supportFragmentManager
        )
        // Every page gets the same "Receipt" title.
        val titles = arrayOf("Receipt")
        for (i in mReceiptList.indices) {
            val bundle = Bundle()
            // When the launching intent carries "failedData", that same object is added to every
            // page next to its own image.
            if(intent.getParcelableExtra<Parcelable>("failedData")==null){
                val data = mReceiptList[i]
                bundle.putParcelable("data", data)
            }
            else{
                bundle.putParcelable("data", mReceiptList[i])
                bundle.putParcelable("failedData", intent.getParcelableExtra<Parcelable>("failedData"))
            }
            val fragment =
                PruReceiptStatusFragment()
            fragment.arguments = bundle
            adapter.addFragment(fragment, titles[0])
        }

        pager.adapter = adapter
        // The counter starts on the first page, for example 1/3 for three images.
        findViewById<AppCompatTextView>(R.id.tvPageCount).text =
            String.format("%s/%s", "1", mReceiptList.size)
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(ReceiptPageChangeListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onResume.
        EventBus.getDefault().unregister(this)
    }

    // Runs on the main thread so it can touch views. A status of 200 or 400 leads to an alert; any
    // other code only dismisses the HUD.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(receipt: ReceiptUploadEvent) {
        if (progressHud != null && progressHud!!.isShowing) {
            progressHud?.dismiss()
        }

        if (receipt.statusCode == 200) {
            AppController.getInstance().showAlertMessageWithDuration(
                this, false, getString(R.string.success),
                getString(R.string.receipt_uploaded_successfully)
            )
            // The delay leaves the success alert on screen for 1.5 seconds before the activity
            // closes.
            Handler().postDelayed({
                finish()
            }, 1500)
        }
        else if(receipt.statusCode==400){
            try {
                val json = JSONObject(receipt.response)
                var alertMessage: String = ""
                // Only an "amount" error is unwrapped: a value like ["Too high"] loses its
                // brackets and quotes and becomes Too high. Any other 400 body is shown as the raw
                // response text.
                if (json.has("amount")) {
                    val message = json.getString("amount")
                    alertMessage = message.replace("[", "").replace("]", "").replace("\"", "")
                } else {
                    alertMessage = receipt.response
                }
                AppController.getInstance().showAlertMessageWithDuration(
                    this, true, getString(R.string.error),
                    alertMessage
                )
            }
            catch (e:JSONException){
                // A 400 body that is not a JSON object shows no alert; only the stack trace is
                // printed.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
