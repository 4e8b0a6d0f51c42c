/*
 * Lets the user enter details for a set of picked receipt images, one pager page per image, and
 * hands the entries to a background service. onCreate reads the "imageList" extra and builds one
 * FBReceiptStatusFragment per image. The image and any "failedData" extra go in as that page's
 * arguments. Tapping upload checks each BaseReceiptFragment2 in the fragment manager in list
 * order. On the first failing check it shows an alert and returns without starting anything. Only
 * when no check fails is the request list sent to FBUploadReceiptIntentService under
 * "requestModelList" and the activity finished.
 */
package activity.umw

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment

import com.root.cerra_rewards.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_pick_image_upload_receipt.*

import unnamed.FBReceiptStatusFragment
import unnamed.BaseReceiptFragment2
import unnamed.DatePickerFragment
import org.greenrobot.eventbus.EventBus
import unnamed.FragmentTabAdapter
import com.nguyenhoanglam.imagepicker.model.Image
import unnamed.ReceiptPageChangeListener
import unnamed.ReceiptUploadRequest2
import unnamed.SharedDatabase

import utils.AppController
import utils.BaseActivity

class FlexiBenefitUploadReceiptActivity : BaseActivity(), View.OnClickListener, DatePickerFragment.DateSelectionListener {
    lateinit var receiptList: ArrayList<Image>

    /**
     * The activity keeps no date itself; the chosen Date is posted on the default EventBus, so any
     * subscriber registered for Date events receives it.
     */
    override fun onDateSelected(date: Date) {
        EventBus.getDefault().post(date)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCancel -> {
                finish()
            }
            R.id.tvUpload -> {
                val uploadReceiptList = ArrayList<ReceiptUploadRequest2>()
                // This list can hold fragments that are not receipt pages; the type check below
                // skips them.
                val fragments = supportFragmentManager.fragments
                // Stays unset until a page of type BaseReceiptFragment2 has passed validation; it is
                // read only right after being set.
                lateinit var requestModel: ReceiptUploadRequest2
                // Validates every page fragment; each valid page adds its own request model
                for (index in 0 until fragments.size) {
                    val fragment = fragments[index]
                    if (fragment is BaseReceiptFragment2) {
                        val fragment2 = fragment
                        val categoryId = fragment2.getCategoryId()
                        val typeId = fragment2.getTypeId()
                        val description = fragment2.getDescription()
                        if (description == "") {
                            // The fragment's position in the manager's list is used as the pager
                            // page, which relies on pages having been added in pager order.
                            // Returning here means nothing from any page is uploaded.
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.enter_description), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        val receiptNumber = fragment2.getReceiptNumber()
                        if ((receiptNumber == "")) {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.enter_receipt_number), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        val dateOfReceipt = fragment2.getDateText()
                        // The literal dd/mm/yyyy, in any letter case, counts as the untouched
                        // placeholder, meaning no date was chosen.
                        if (dateOfReceipt.equals("dd/mm/yyyy", true)) {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.enter_date_of_receipt), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }


                        // Today is formatted and parsed back so date1 is today at 00:00. A receipt
                        // dated today then equals date1 and passes, while any later day is after
                        // it and is rejected.
                        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        val date1: Date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate)
                        // parse throws ParseException for text that does not fit yyyy-MM-dd, so
                        // the page's date text is expected in that form.
                        val date2: Date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateOfReceipt)
                        if (date2.after(date1)) {
                            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.cant_select_future_date))
                            return
                        }
                        val amount = fragment2.getAmountText()
                        if ((amount == "")) {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.enter_amount), true)

                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        if (amount.toDouble() > fragment2.getAmount()) {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.enter_amount_less_than_selected_plan_amount), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        val remarks = fragment2.getRemarks()
                        val imagePath = fragment2.getImagePath()
                        // Both the image path and its URI must be non-empty, and both failures
                        // show the same message.
                        if (imagePath == "") {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.receipts_missing), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        val imageUri = fragment2.getImageUri()
                        if (imageUri == "") {
                            pager.currentItem = index; AppController.getInstance()
                                .showAlertMessage(this, getString(R.string.error), getString(R.string.receipts_missing), true)
                            contentLoadingPb.setVisibility(View.GONE)
                            return
                        }
                        // The amount is stored as the entered text, not as the parsed Double.
                        requestModel = ReceiptUploadRequest2(categoryId, typeId, description, receiptNumber, dateOfReceipt, amount, imagePath, imageUri, remarks)
                        uploadReceiptList.add(requestModel)
                    }
                }


                // This is reached only if no page returned early. With no receipt pages the list
                // is empty and is still sent.
                val intent = Intent(this, FBUploadReceiptIntentService::class.java)
                intent.putParcelableArrayListExtra("requestModelList", uploadReceiptList)
                startService(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_image_upload_receipt)

        val sharedDatabase = SharedDatabase.getInstance(this)


        tvCancel.setOnClickListener(this)
        tvUpload.setOnClickListener(this)


        val myGradientDrawable = GradientDrawable()
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so the stored
        // theme color must be a color string such as #RRGGBB.
        myGradientDrawable.setColor(Color.parseColor(sharedDatabase.getThemeColor()))
        myGradientDrawable.cornerRadius = 8F
        tvUpload.background = myGradientDrawable


        // Pages up to 10 away from the current one stay alive, so their fragments remain in the
        // fragment manager and the upload loop can read their input.
        pager.offscreenPageLimit = 10
        pager.setClipToPadding(false)
        // The margin is 2 divided by the density, truncated. Density 1.0 gives 2 px, while density
        // 3.0 gives 0.66, which truncates to 0.
        pager.pageMargin = (2 / Resources.getSystem().displayMetrics.density).toInt()

        // The !! turns a missing "imageList" extra into a NullPointerException here.
        receiptList = intent.getParcelableArrayListExtra("imageList")!!
        pager.adapter = run {
            val adapter = FragmentTabAdapter(supportFragmentManager)
            for (index in 0 until receiptList.size) {
                val bundle = Bundle()
                bundle.putParcelable("data", receiptList[index])
                // The same "failedData" extra, when present, is attached to every page.
                if (intent.getParcelableExtra<Parcelable>("failedData") != null) {
                    bundle.putParcelable("failedData", intent.getParcelableExtra("failedData") as Parcelable?)
                }

                val fragment: Fragment = FBReceiptStatusFragment()
                fragment.setArguments(bundle)
                adapter.addFragment(fragment, "Receipt")
            }
            adapter
        }
        // The counter starts at "1/N", where N is the number of picked images.
        tvPageCount.text = String.format("%s/%s", "1", receiptList.size)
        pager.addOnPageChangeListener(ReceiptPageChangeListener(this))

    }
}
