/*
 * Fragment that shows one picked receipt image and collects a benefit claim for it: receipt date,
 * benefit category and type spinners, amount, receipt number, remarks and description. After
 * onViewCreated loads the image, attaches listeners and gives both spinners empty adapters, a Date
 * posted on EventBus writes the date text. That event also requests categories until one load
 * succeeds and, once categoryId is set, requests types for that category and date. Both REST
 * replies return through onSuccess, which stores the list and rebuilds the matching spinner. The
 * overridden getters hand the form values to the base class, mostly as trimmed strings.
 */
package unnamed

import activity.umw.FlexiBenefitUploadReceiptActivity
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Image
import com.root.cerra_rewards.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.android.synthetic.main.fb_receipt_status_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController

class FBReceiptStatusFragment : BaseReceiptFragment2(), RestCallback<Any> {
    /**
     * Taken from the "data" argument in onCreateView; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var mImage: Image
    /**
     * Set in onAttach; showDatePicker casts it to FlexiBenefitUploadReceiptActivity, so the
     * fragment must be hosted there.
     */
    lateinit var mContext: Context

    @JvmField
    var categories: List<BenefitCategory>? = null
    /**
     * Filled only by a successful BENEFIT_TYPE reply, so reading it before types have loaded
     * throws.
     */
    private lateinit var benefitTypeList: List<BenefitTypeResponse.Result>

    /**
     * -1 means no type chosen yet; getTypeId then returns the string "-1".
     */
    @JvmField
    var typeId: Int = -1
    /**
     * While this stays -1, a new receipt date does not request benefit types.
     */
    @JvmField
    var categoryId: Int = -1
    @JvmField
    var selectedPosition: Int = 0
    @JvmField
    var amount: Double = 0.0

    /**
     * Set only after a category reply succeeds, so date events sent while the first request is
     * still pending each start another category request.
     */
    @JvmField
    var categoriesLoaded: Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fb_receipt_status_fragment, container, false)
        // The "data" argument must hold an Image; if it is absent the cast fails and onCreateView
        // throws.
        mImage = (arguments?.get("data") as Image)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * POSTING runs the handler on the thread that posted the Date, and it writes to views, so the
     * Date has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(date: Date) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        tvDateOfReceipt!!.text = dateFormat.format(date)

        // Fetch category
        if (!categoriesLoaded)
            RestService.getInstance(activity).getBenefitCategory(
                AppController.getInstance().headers,
                MyCallback(
                    activity,
                    this,
                    false,
                    null,
                    ApiRequest.RequestType.BENEFIT_CATEGORY
                )
            )

        // Fetch type
        if (categoryId != -1) {
            // Reads back the text just set, so types are looked up for the chosen receipt date in
            // yyyy-MM-dd form.
            val dateText = tvDateOfReceipt.text
            fetchBenefitTypes(categoryId, dateText.trim().toString())
        }

    }

    override fun onResume() {
        super.onResume()
        // onResume can run several times before onStop; the check keeps EventBus from rejecting a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    fun fetchBenefitTypes(categoryId:  Int, dateText: String?) {
        RestService.getInstance(activity).getBenefitType(
            AppController.getInstance().headers,
            categoryId, dateText, MyCallback(
                activity, this, true,
                null, ApiRequest.RequestType.BENEFIT_TYPE
            )
        )
    }



    /**
     * Failures of either request are ignored, so the spinners keep whatever they last showed.
     */
    override fun onFailure(
        call: Call<Response<Any>>?,
        t: Throwable?,
        apiCall: ApiRequest.RequestType?
    ) {
    }

    override fun onSuccess(response: Response<Any>, apiCall: ApiRequest.RequestType?) {

        when (apiCall) {
            ApiRequest.RequestType.BENEFIT_CATEGORY -> {
                // Unchecked cast: the category reply body is taken to be a List of
                // BenefitCategory.
                categories = response.body() as List<BenefitCategory>
                categoriesLoaded = true
                populateCategorySpinner(categories!!)
            }

            ApiRequest.RequestType.BENEFIT_TYPE -> {
                val type = response.body() as BenefitTypeResponse
                benefitTypeList = type.results
                populateTypeSpinner(benefitTypeList)
            }
            else -> {
            }
        }
    }

    fun populateCategorySpinner(category: List<BenefitCategory>) {
        // Entry i of the array holds the name of category i, so an empty list yields an empty
        // spinner.
        val items = Array(category.size) { "" }

        for (i in items.indices) {
            items[i] = category[i].name
        }
        val customDropDownAdapter =
            CustomDropDownAdapter(context!!, items)

        val headerAdapter = HeaderSpinnerAdapter(
            customDropDownAdapter, R.layout.item_receipt_dropdown,
            R.layout.item_receipt_dropdown, context!!
        )

        spBenefitCategory.adapter = headerAdapter
    }

    fun populateTypeSpinner(benefitResults: List<BenefitTypeResponse.Result>) {
        val items = Array(benefitResults.size) { "" }

        for (i in items.indices)
            // Each entry shows the displayName of the benefit chosen in result i.
            items[i] = benefitResults[i].benefitToSelect.displayName

        val customDropDownAdapter =
            CustomDropDownAdapter(context!!, items)

        val headerAdapter = HeaderSpinnerAdapter(
            customDropDownAdapter, R.layout.item_receipt_dropdown,
            R.layout.item_receipt_dropdown, context!!
        )

        spBenefitType.adapter = headerAdapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(mContext).load(mImage.path).into(ivReceiptPic)
        ivReceiptPic.setOnClickListener(ReceiptZoomClickListener(0, this))
        tvDateOfReceipt!!.setOnClickListener(ReceiptZoomClickListener(1, this))
        spBenefitCategory.onItemSelectedListener = CategorySelectListener(this)
        spBenefitType.onItemSelectedListener = TypeSelectListener(this)
        // Empty lists give both spinners an adapter before any reply has arrived.
        populateCategorySpinner(ArrayList())
        populateTypeSpinner(ArrayList())

    }

    /**
     * Adapter over a string array that reuses row views, keeping each row's label in an
     * ItemRowHolder stored as the view's tag.
     */
    class CustomDropDownAdapter(private val context: Context, private var items: Array<String>) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        /**
         * Every item reports id 0, so callers must work by position rather than id.
         */
        override fun getItemId(position: Int): Long = 0


        @SuppressLint("ViewHolder", "InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val holder: ItemRowHolder

            val rowView = if (convertView == null) {
                val viewHolder = inflater.inflate(R.layout.item_receipt_dropdown, parent, false)
                holder = ItemRowHolder(viewHolder)
                viewHolder.tag = holder
                viewHolder
            } else {
                // A recycled row already carries its holder in the tag, so the label lookup is not
                // repeated.
                holder = convertView.tag as ItemRowHolder
                convertView
            }

            holder.label.text = items[position]

            return rowView
        }

        class ItemRowHolder(row: View) {

            val label: TextView = row.findViewById(R.id.tvCustom)

        }

    }

    override fun getAmount(): Double {
        return amount
    }

    override fun getTypeId(): String {
        return typeId.toString()
    }

    override fun getCategoryId(): String {
        return categoryId.toString()
    }

    override fun getImagePath(): String {
        return mImage.path
    }

    override fun getAmountText(): String {
        // Trims the field so surrounding spaces do not reach the amount text.
        return etAmount.text?.trim().toString()
    }

    override fun getReceiptNumber(): String {
        return etReceiptNumber.text?.trim().toString()
    }

    override fun getDateText(): String {
        return tvDateOfReceipt.text?.trim().toString()
    }

    override fun getRemarks(): String {
        return acetRemarks.text?.trim().toString()
    }

    override fun getDescription(): String {
        return acetDescription.text?.trim().toString()
    }

    override fun getImageUri(): String {
        return mImage.path.toString()
    }


    companion object {

        @JvmStatic
        fun showDatePicker(mo: FBReceiptStatusFragment) {

            val c: Calendar = GregorianCalendar.getInstance()
            c.time = Date()
            // Earliest selectable day is 89 days back, so with today included the picker spans 90
            // days.
            c.add(Calendar.DAY_OF_YEAR, -89)

            val startDate = c.time
            val nowDate = Date()

            val newFragment = DatePickerFragment()
            newFragment.setMinDate(startDate.time)
            newFragment.setMaxDate(nowDate.time)
            newFragment.show((mo.mContext as FlexiBenefitUploadReceiptActivity).supportFragmentManager, "Calendar")
        }



        /**
         * Gives static access to the private type list from other classes, with the same
         * not-yet-loaded limit as the field.
         */
        @JvmStatic
        fun getBenefitTypeList(mo: FBReceiptStatusFragment): List<BenefitTypeResponse.Result> {
            return mo.benefitTypeList
        }

    }

}
