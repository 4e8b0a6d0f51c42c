/*
 * Shows a picked receipt image next to a form (receipt number, brand model, date, amount, units
 * sold) with product-category and brand spinners, and returns the entered values through the
 * BaseReceiptFragment getter overrides. onCreateView reads the image from the "data" argument.
 * onViewCreated then puts a placeholder at index 0 of each spinner list, loads the image, wires
 * the listeners, refills the form from "failedData" when it is present, and requests the
 * categories. Server results arrive in onSuccess, which appends them to the shared lists and
 * rebuilds the matching spinner adapter. The getters dereference views and receiptImage with !!,
 * so they throw if called before the view exists.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Image
import com.root.cerra_rewards.R

import java.util.Calendar

import kotlinx.android.synthetic.main.receipt_status_fragment.*

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import utils.AppController

class ReceiptStatusFragment : BaseReceiptFragment(), RestCallback<Any> {
    /**
     * Set in onCreateView from the "data" argument; getImagePath and getImagePathString throw
     * while it is still null.
     */
    @JvmField var receiptImage: Image? = null
    /**
     * Stays null unless onViewCreated restores a "failedData" request into it.
     */
    var uploadRequest: ReceiptUploadRequest3? = null
    var mContext: Context? = null
    /**
     * Index 0 is the placeholder added in onViewCreated, and server categories are appended after
     * it, so real entries start at index 1.
     */
    val frameCategories = arrayListOf<BrandCategoryResponse>()
    @JvmField val brands = arrayListOf<ResultPage.Result>()
    /**
     * Starts at -1; getSelectedFrameCategoryId maps any value below 1 to -1.
     */
    var selectedFrameCategoryIndex = -1
    @JvmField var brandName: String = ""
    @JvmField var receiptNote: String = ""
    var brandIndex = -1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so onViewCreated can read string resources and start Glide; it is dereferenced
        // there with !!.
        this.mContext = context
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.receipt_status_fragment, container, false) as View
        // Throws if the arguments are missing, have no "data" key, or hold something other than an
        // Image.
        receiptImage = arguments!!["data"] as Image
        return view
    }



    /**
     * Each call appends to the existing list instead of replacing it, so a repeated response would
     * duplicate entries after the placeholder; the adapter is rebuilt each time.
     */
    override fun onSuccess(response: Response<Any>?, requestType: ApiRequest.RequestType?) {
        when (requestType) {
            ApiRequest.RequestType.BRAND_CATEGORY -> {
                @Suppress("UNCHECKED_CAST")
                frameCategories.addAll(response?.body() as ArrayList<BrandCategoryResponse>)
                setupFrameCategorySpinner()
            }
            ApiRequest.RequestType.BRAND -> {
                @Suppress("UNCHECKED_CAST")
                brands.addAll((response?.body() as ResultPage).results ?: listOf())
                setupBrandSpinner()
            }


            else -> {}
        }
    }

    /**
     * Failures are ignored, so the spinners keep only their placeholder.
     */
    override fun onFailure(call: Call<Response<Any>>?, e: Throwable?, requestType: ApiRequest.RequestType?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder comes first so that index 0 always means nothing chosen.
        frameCategories.add(0, BrandCategoryResponse(mContext!!.getString(R.string.select_prodcut_category), "", "", "", -1))
        brands.add(0,ResultPage.Result(mContext!!.getString(R.string.select_brand), "", -1, "", -1))
        Glide.with(mContext!!)
                .load(receiptImage!!.path)
                .into(ivReceiptPic)
        // One listener class serves three views, told apart by the integer passed with it (0 here,
        // 1 and 2 below).
        ivReceiptPic!!.setOnClickListener(ReceiptClickListener(0, this))

        // The date listener and the click listener receive the same Calendar instance.
        val calendar: Calendar = Calendar.getInstance()
        val datePicker = DatePickerListener(this, calendar)
        tvDateOfReceipt!!.setOnClickListener(DateClickListener(this,datePicker,calendar))

        spBrand.onItemSelectedListener = SpinnerItemSelectedListener(this)
        spFrameCategory.onItemSelectedListener = FrameCategorySelectedListener(this)

        ivFrameCategory.setOnClickListener(ReceiptClickListener(1, this))
        ivBrand.setOnClickListener(ReceiptClickListener(2, this))

        // Only the text fields are refilled from the failed request; spinner selections, brandName
        // and receiptNote are not restored here.
        if (arguments!!["failedData"] != null) {
            // Throws if the stored value is not a ReceiptUploadRequest3 (what the upload service sends).
            val failedData = arguments!!.getParcelable<Parcelable>("failedData") as ReceiptUploadRequest3
            failedData.let {
                uploadRequest = it
                etReceiptNumber!!.setText(it.receiptNumber)
                etBrandModel!!.setText(it.brandModel)
                tvDateOfReceipt!!.setText(it.dateOfReceipt)
                etAmount.setText(it.amount)
                etUnitSold.setText(it.unitSold)
            }

        }

        // Adapters are set right away so that both spinners show their placeholder before any
        // response arrives.
        setupFrameCategorySpinner()
        setupBrandSpinner()

        // Only categories are requested here; the result comes back to onSuccess tagged
        // BRAND_CATEGORY.
        RestService.getInstance(activity)
                .getBrandCategory(
                        AppController.getInstance().getHeaders()
                        , MyCallback(activity, this, false, null, ApiRequest.RequestType.BRAND_CATEGORY))


    }

   


    class FrameCategoryAdapter(context: Context, var listItems: ArrayList<BrandCategoryResponse>) : ListBaseAdapter<BrandCategoryResponse>(listItems) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Reuses convertView when it is given and keeps the label lookup in the view's tag, so
         * findViewById runs only for newly inflated rows.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ItemRowHolder
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_receipt_dropdown, parent, false)
                holder = ItemRowHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ItemRowHolder
            }
            holder.label.text = listItems[position].name
            return view
        }
    }
    class BrandAdapter(context: Context, var listItems: ArrayList<ResultPage.Result>) : ListBaseAdapter<ResultPage.Result>(listItems) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ReceiptStatusFragment.ItemRowHolder
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_receipt_dropdown, parent, false)
                holder = ReceiptStatusFragment.ItemRowHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ReceiptStatusFragment.ItemRowHolder
            }
            holder.label.text = listItems[position].name
            return view
        }
    }
    /**
     * Builds a fresh adapter over the shared brands list on every call instead of notifying the
     * existing one.
     */
    private fun setupBrandSpinner() {
        val adapter = BrandAdapter(context!!, brands)
        spBrand.adapter = adapter
    }


    private fun setupFrameCategorySpinner() {
        val adapter = FrameCategoryAdapter(context!!, frameCategories)
        spFrameCategory.adapter = adapter
    }
    class ItemRowHolder(row: View?) {
        /**
         * Throws if the row is null or the layout has no tvCustom TextView.
         */
        val label: TextView = row?.findViewById<View>(R.id.tvCustom) as TextView
    }

    /**
     * The text getters return the field contents trimmed, so a field holding only spaces yields an
     * empty string.
     */
    override fun getUnitsSold(): String {
        return etUnitSold!!.text.toString().trim()
    }

    override fun getImagePath(): String {
        return receiptImage!!.path
    }

    override fun getDate(): String {
        return tvDateOfReceipt!!.text.toString().trim()
    }

    override fun getAmount(): String {
        return etAmount!!.text.toString().trim()
    }

    override fun getReceiptNote(): String {
        return receiptNote
    }

    override fun getImagePathString(): String {
        return receiptImage!!.path.toString()
    }

    override fun getBrandName(): String {
      return brandName
    }

    override fun getReceiptNumber(): String {
        return etReceiptNumber!!.text.toString().trim()
    }

    /**
     * Example: with index 3, the result is frameCategories[3].pk, which is the third server
     * category; it throws if that pk is null.
     */
    override fun getSelectedFrameCategoryId(): Int {
        // index 0 is the "select category" placeholder entry
        return when {
            selectedFrameCategoryIndex < 1 -> {-1}
            else -> {frameCategories[selectedFrameCategoryIndex].pk!!}

        }
    }

    override fun getBrandModel(): String {
        return etBrandModel!!.text.toString().trim()
    }
}
