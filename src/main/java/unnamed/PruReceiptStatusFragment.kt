/*
 * Runs the upload form for one receipt image passed in the fragment arguments. It shows the
 * picture, fills dropdowns from server replies, takes a receipt date and up to three attached
 * files, and hands the entered values back through the ReceiptDataSource getters. onViewCreated
 * wires the listeners and sends the benefit category request. Replies arrive in onSuccess, which
 * branches on RequestType and rebuilds the matching spinner. Attachments come back through
 * onActivityResult, from the image picker (request 100) or the system file chooser (request 2),
 * into documents, a list the adapter shares and reports changes to through onItemsChanged. A Date
 * reaches onMessageEvent only while EventBus registration lasts, from onResume to onStop.
 */
package unnamed

import activity.pru_rewards.PruRewardsUploadReceiptActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.root.cerra_rewards.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.android.synthetic.main.pru_receipt_status_fragment.*
import unnamed.BenefitDependentResponse as BenefitDependentModel
import unnamed.BenefitDependentResponse.DependentItem
import unnamed.AvailableCreditResponse as PruAvailableCreditForModel
import unnamed.BenefitCategoryResponse as PruBenefitCategoryModel
import unnamed.BenefitCategoryResponse.BenefitCategoryItem
import unnamed.BenefitTypeResponse2 as PruBenefitTypeModel
import unnamed.BenefitTypeResponse2.BenefitTypeItem
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.SavePath
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController
import unnamed.ApiRequest.RequestType

class PruReceiptStatusFragment : BaseFragment(), RestCallback<Any?>, ReceiptDataSource, DocumentsAdapter.OnItemsChangedListener {

    /**
     * Set in onAttach, so it can be used from onCreateView onward; showDatePicker casts it to the
     * upload activity.
     */
    lateinit var mContext: Context
    /**
     * The receipt image taken from the "data" argument in onCreateView; getSubtitle and
     * getButtonText both return its path.
     */
    private lateinit var mImage: Image
    private lateinit var benefitForList: Array<String>
    /**
     * Each list is assigned only when its reply arrives in onSuccess, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var benefitDependentList: List<DependentItem>
    lateinit var benefitCategoryModelList: List<BenefitCategoryItem>
    lateinit var benefitTypeList: List<BenefitTypeItem>
    @JvmField var maxAnnualCredit = 0.0
    private var availableCredit = 0.0
    @JvmField var benefitTypeIndex: Int = 0
    @JvmField var isLoaded : Boolean = false

    private var documentsAdapter: DocumentsAdapter? = null
    /**
     * All three stay at -1 until something assigns a selection; the getters send the value as
     * text, so an untouched choice reads as "-1".
     */
    @JvmField var benefitForIndex: Int = -1
    @JvmField var dependentIndex: Int = -1
    @JvmField var benefitCategoryIndex: Int = -1

    /**
     * The ReceiptDataSource getters read the current form state: index getters turn ints into
     * strings, and text getters trim their field.
     */
    override fun getBenefitCategoryIndex(): String {
        return benefitCategoryIndex.toString()
    }

    override fun getLabel(): String {
        // A null Editable makes the safe call yield null, and toString on that null gives the text
        // "null" rather than an empty string.
        return etAmount.text?.trim().toString()
    }

    override fun getSubtitle(): String {
        return mImage.path
    }

    override fun getButtonText(): String {
        return mImage.path.toString()
    }

    override fun getPlaceholder(): String {
        return benefitTypeIndex.toString()
    }

    override fun getIconUrl(): String {
        return dependentIndex.toString()
    }

    override fun getHint(): String {
        return tvRemarks.text?.trim().toString()
    }

    override fun getDescription(): String {
        return edtReceiptNumber.text?.trim().toString()
    }

    override fun getCategory(): String {
        return tvDateOfReceipt.text?.trim().toString()
    }

    override fun getHeaderText(): String {
        return benefitForIndex.toString()
    }

    override fun getSearchQuery(): String {
        return tvDescription.text?.trim().toString()
    }

    /**
     * Returns the live list reference, which onItemsChanged may have replaced with the adapter's
     * list.
     */
    override fun getItems(): ArrayList<UploadPdfDocumentModel>? {
        return documents
    }

    /**
     * Appended after a space to the available-credit hint in onSuccess.
     */
    private var currencyCode = ""

    // request code for picking documents; the image picker uses 100
    private val pickDocumentRequestCode = 2
    /**
     * Holds the attached files in pick order; onActivityResult appends to it, and onItemsChanged
     * replaces the reference with the list the adapter hands back.
     */
    private var documents = ArrayList<UploadPdfDocumentModel>()
    /**
     * Cap on attachments: the image picker is limited to the free slots, and onItemsChanged hides
     * the add controls once the count reaches it.
     */
    private val maxDocuments = 3

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.pru_receipt_status_fragment, container, false)

        // The fragment must be created with an Image under "data"; the non-null cast throws if the
        // argument or the bundle is missing.
        mImage = arguments?.get("data") as Image

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(date: Date) {
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        tvDateOfReceipt!!.text = parser.format(date)
    }


    override fun onStop() {
        super.onStop()
        // onResume registers again, so Dates posted while the fragment is stopped are not
        // delivered.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestManager = Glide.with(mContext)
        requestManager.load(mImage.path)
            .into(ivReceiptPic)
        // Hidden until an AVAILABLE_CREDIT_FOR reply fills it and shows it in onSuccess.
        llAvailableCredit.visibility = View.GONE

        etMaximumAnnualCredit.setText("0.0")
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // valid colour string.
        tvAddDocument.setTextColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))

        spBenefitFor.onItemSelectedListener = BenefitForSelectedListener(this)
        spDependent.onItemSelectedListener = SpinnerSelectionListener(this)
        spBenefitCategory.onItemSelectedListener = BenefitCategorySelectedListener(this)
        spBenefitType.onItemSelectedListener = PlanSelectionListener(this)

        // Both views use FieldClickListener, and only the integer 0 or 1 tells the two click
        // targets apart.
        tvDateOfReceipt!!.setOnClickListener(
            FieldClickListener(
                0,
                this
            )
        )
        tvAddDocument!!.setOnClickListener(
            FieldClickListener(
                1,
                this
            )
        )


        // The adapter is built over the same documents list object, so entries appended in
        // onActivityResult show up after notifyDataSetChanged.
        rvAddedDocuments.run {
            documentsAdapter = DocumentsAdapter(documents, mContext)
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = documentsAdapter
        }
        // Sends the adapter's change reports back to onItemsChanged.
        documentsAdapter?.listener = this

        // The benefit-for choices come from a static string array, so this spinner needs no
        // network call.
        benefitForList = resources.getStringArray(R.array.benefit_for_array)
        val planSpinAdap = CustomDropDownAdapter(context!!, benefitForList)
        val adapter = HeaderSpinnerAdapter(
            planSpinAdap, R.layout.item_pru_receipt_dropdown, -1, context
        )
        spBenefitFor.adapter = adapter

        // Starts the chain of requests; the reply reaches onSuccess as BENEFIT_CATEGORY.
        RestService.getInstance(activity).getPruBenefitCategory(
            AppController.getInstance().headers, true, MyCallback(
                activity, this, false, null, RequestType.BENEFIT_CATEGORY
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception, when onResume runs again without an onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every result other than RESULT_CANCELED is handled, including custom result codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            var currentItem = 0
            // isDocument is true only for the file chooser, so images from the picker are stored
            // with false.
            val isDocument = requestCode == pickDocumentRequestCode
            if (requestCode == 100) {
                // The picker returns its selection as an Image list under "ImagePickerImages";
                // each path is wrapped by Uri.fromFile into a file Uri.
                val images = intent?.getParcelableArrayListExtra<Image>("ImagePickerImages") as? ArrayList<Image>
                if (images != null) {
                    for (image in images) {
                        val document = UploadPdfDocumentModel(Uri.fromFile(File(image.path)), isDocument)
                        documents.add(document)
                    }
                }
            } else if (requestCode == pickDocumentRequestCode) {
                if (intent?.data != null && isDocument) {
                    // a document whose file path cannot be resolved is ignored
                    if (FileUtils2.getPath(context, intent.data!!) == null) {
                        // Returning here also skips the refresh at the end, so the list and
                        // controls stay as they were.
                        return
                    }
                }
                // A single pick arrives as data; when there is none, clipData is read instead, and
                // one entry is added per clip item.
                if (intent?.data != null && intent.data!!.path != null) {
                    val document = UploadPdfDocumentModel(intent.data!!, isDocument)
                    documents.add(document)
                } else if (intent?.clipData != null) {
                    val itemCount = intent.clipData!!.itemCount
                    while (currentItem < itemCount) {
                        val uri = intent.clipData!!.getItemAt(currentItem).uri
                        val document = UploadPdfDocumentModel(uri, isDocument)
                        currentItem++
                        documents.add(document)
                    }
                }
            }
            // Example: with two documents held and one image picked, the size becomes 3, the
            // button reads add more, onItemsChanged hides both add views, and the list scrolls to
            // index 2.
            if (documents.size != 0) {
                updateAddDocumentButton(true)
                onItemsChanged(documents)
                rvAddedDocuments.scrollToPosition(documents.size - 1)
                documentsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the image picker for request code 100, limited to the slots left under maxDocuments.
     */
    override fun onPickImages() {
        val config = Config()
        val resources = context!!.resources
        // image picker defaults
        config.returnAfterCapture = false
        config.multipleMode = true
        config.folderMode = true
        config.showCamera = true
        config.maxSize = Int.MAX_VALUE
        config.doneTitle = resources.getString(R.string.imagepicker_action_done)
        config.folderTitle = resources.getString(R.string.imagepicker_title_folder)
        config.imageTitle = resources.getString(R.string.imagepicker_title_image)
        config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images)
        config.pickerMode = SavePath.DEFAULT
        config.restoreSelection = false
        config.selectedImages = ArrayList()
        // colours, no camera, multiple selection up to the remaining document slots
        config.toolbarColor = "#ffffff"
        config.statusBarColor = "#000000"
        config.toolbarTextColor = "#000000"
        config.toolbarIconColor = "#000000"
        config.progressBarColor = "#4CAF50"
        config.backgroundColor = "#ffffff"
        // These assignments come after the defaults above and replace them, so showCamera,
        // multipleMode, maxSize, doneTitle and restoreSelection take the values set here.
        config.showCamera = false
        config.multipleMode = true
        // Example: with one document attached, the picker allows 3 - 1 = 2 more images.
        config.maxSize = maxDocuments - documents.size
        config.doneTitle = "Done"
        config.restoreSelection = true
        val intent: Intent
        // config.returnAfterCapture is set to false above, so this always opens
        // ImagePickerActivity. The camera branch is not reached from here.
        if (!config.returnAfterCapture) {
            intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
        } else {
            intent = Intent(activity, CameraActivty::class.java)
            intent.putExtra("ImagePickerConfig", config)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        if (!config.returnAfterCapture) {
            startActivityForResult(intent, 100)
        } else {
            activity!!.overridePendingTransition(0, 0)
            startActivityForResult(intent, 100)
        }
    }

    override fun onPickDocuments() {
        val openFileIntent = Intent(Intent.ACTION_GET_CONTENT)
        // On API 19 and above the filter comes from EXTRA_MIME_TYPES and is limited to PDF and
        // Word .docx; below that only the type string is set.
        if (Build.VERSION.SDK_INT >= 19) {
            val mimeTypes = arrayOf(
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            openFileIntent.type = "file/*"
            openFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        } else {
            openFileIntent.type = "application/pdf | application/msword"
        }
        // Multiple selection is off, but onActivityResult still reads clipData when data is
        // absent.
        openFileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        startActivityForResult(openFileIntent, pickDocumentRequestCode)
    }

    /**
     * The adapter's list replaces documents by reference. Zero items restores the add documents
     * label and hides the list, exactly maxDocuments hides both add views, and any other count
     * shows them.
     */
    override fun onItemsChanged(documentsArrayList: ArrayList<UploadPdfDocumentModel>) {
        documents = documentsArrayList
        if (documentsArrayList.size == 0) {
            updateAddDocumentButton(false)
        } else if (documents.size == maxDocuments) {
            tvAddDocuments!!.visibility = View.GONE
            tvAddDocument!!.visibility = View.GONE
        } else {
            tvAddDocuments!!.visibility = View.VISIBLE
            tvAddDocument!!.visibility = View.VISIBLE
        }
    }

    fun showDatePicker() {
        val cal = GregorianCalendar.getInstance()
        cal.time = Date()
        // receipts can be dated at most 89 days back
        cal.add(Calendar.DAY_OF_YEAR, -89)
        // With today as the maximum, the range covers today plus the 89 days before it, 90 days in
        // all.
        val minDate = cal.time
        val datePickerDialog = DatePickerFragment()
        datePickerDialog.setMinDate(minDate.time)
        datePickerDialog.setMaxDate(Date().time)
        // The cast requires the host context to be a PruRewardsUploadReceiptActivity; any other
        // host throws ClassCastException.
        datePickerDialog.show((mContext as PruRewardsUploadReceiptActivity).supportFragmentManager, "Calendar")
    }

    fun showAddDocumentDialog() {
        // The bottom sheet receives this fragment; if the fragment is detached, activity is null
        // and the safe calls skip showing the sheet.
        val documentDialog = DocumentBottomSheet(this)
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.add(documentDialog, "document")
        transaction?.commit()
    }

    /**
     * Failures are ignored: the spinners keep the adapters they already have, and no message is
     * shown.
     */
    override fun onFailure(call: Call<Response<Any?>?>?, t: Throwable?, requestType: RequestType?) {

    }

    override fun onSuccess(response: Response<Any?>?, requestType: RequestType?) {
        // Each branch casts the body to its model; a null body or a wrong type throws inside the
        // try and is only printed, so the form stays unchanged.
        try {
            if (null != requestType) {
                when (requestType) {
                    RequestType.BENEFIT_CATEGORY -> {
                        val resp = response?.body() as PruBenefitCategoryModel
                        benefitCategoryModelList = ArrayList()
                        for (i in resp.results.indices) {
                            // Only items whose flag is exactly true are kept; false and null both
                            // drop out. Example: flags true, null and false leave one item, so
                            // spinner positions index this filtered list, not resp.results.
                            if (resp.results[i].benefitReceiptUploadPermitted == true) {
                                (benefitCategoryModelList as ArrayList<BenefitCategoryItem>).add(resp.results[i])
                            }
                        }
                        populateBenefitCategorySpinner(benefitCategoryModelList)

                    }
                    RequestType.BENEFIT_DEPENDENT -> {
                        val resp = response?.body() as BenefitDependentModel
                        benefitDependentList = resp.results
                        populateDependentSpinner(benefitDependentList)
                    }
                    RequestType.AVAILABLE_CREDIT_FOR ->  {
                        val resp = response?.body() as PruAvailableCreditForModel
                        availableCredit = resp.msaCredit
                        llAvailableCredit.visibility = View.VISIBLE

                        val string = resources.getString(R.string.available_credit_for)
                        tilAvailableCredit.hint = string + " ${currencyCode}"
                        // The amount uses Double's default text, so a credit of 250 shows as
                        // 250.0.
                        etAvailableCredit.setText("${availableCredit}")
                    }
                    RequestType.BENEFIT_TYPE -> {
                        val resp = response?.body() as PruBenefitTypeModel
                        benefitTypeList = resp.results
                        populateBenefitTypeSpinner(benefitTypeList)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun populateBenefitCategorySpinner(list: List<BenefitCategoryItem>) {
        // Names are copied in list order, so position i in the item adapter matches list[i]; the
        // dependent and benefit type spinners are built the same way, from firstName and planName.
        val categoryArray = Array(list.size) { list[it].name }
        val planSpinAdap = CustomDropDownAdapter(context!!, categoryArray)
        val adapter = HeaderSpinnerAdapter(
            planSpinAdap,
            R.layout.item_pru_receipt_dropdown,
            -1,
            context
        )
        spBenefitCategory.adapter = adapter
    }

    private fun populateDependentSpinner(list: List<DependentItem>) {
        val categoryArray = Array(list.size) { list[it].firstName }
        val planSpinAdap = CustomDropDownAdapter(context!!, categoryArray)
        val adapter = HeaderSpinnerAdapter(
            planSpinAdap,
            R.layout.item_pru_receipt_dropdown,
            -1,
            context
        )
        spDependent.adapter = adapter
    }

    fun populateBenefitTypeSpinner(list: List<BenefitTypeItem>) {
        val types = Array(list.size) { list[it].planName }
        val planSpinAdap =
            CustomDropDownAdapter(context!!, types)
        val adapter = HeaderSpinnerAdapter(
            planSpinAdap,
            R.layout.item_pru_receipt_dropdown,
            -1,
            context
        )
        spBenefitType.adapter = adapter
    }


    /**
     * Backs all four spinners in this form: a fixed string array shown in recycled rows.
     */
    class CustomDropDownAdapter(val context: Context?, var listItems: Array<String>) : BaseAdapter() {
        private val mInflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return listItems.size
        }

        override fun getItem(position: Int): Any {
            return listItems[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0, so ids never tell rows apart.
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val rowView: View
            val holder: ItemRowHolder

            // A new row stores its holder in the view tag, and a recycled row reads it back, so
            // findViewById runs once per inflated row.
            if (convertView == null) {
                // inflate the layout
                rowView = mInflater.inflate(R.layout.item_pru_receipt_dropdown, parent, false)
                holder = ItemRowHolder(rowView)
                rowView.tag = holder
            } else {
                rowView = convertView
                holder = rowView.tag as ItemRowHolder
            }
            holder.textView.text = listItems[position]
            // setSingleLine is queued on the view's message queue instead of being called
            // directly, so it runs after getView has returned the row.
            holder.textView.post(ItemRowRunnable(holder))
            return rowView
        }

        private class ItemRowHolder(row: View) {
            val textView = row.findViewById<View>(R.id.tvCustom) as TextView
        }

        private class ItemRowRunnable(private val holder: ItemRowHolder) : Runnable {
            override fun run() {
                holder.textView.setSingleLine(true)
            }
        }
    }

    /**
     * Switches between the add more and add documents labels, and shows the document list only
     * when hasDocuments is true.
     */
    fun updateAddDocumentButton(hasDocuments: Boolean) {
        if (hasDocuments) {
            tvAddDocument!!.text = getString(R.string.add_more)
            rvAddedDocuments.visibility = View.VISIBLE
        } else {
            tvAddDocument!!.text = getString(R.string.add_documents)
            rvAddedDocuments.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun getBenefitTypeList(fragment: PruReceiptStatusFragment): List<BenefitTypeItem> {
            // Reads the lateinit list directly, so it throws until a BENEFIT_TYPE reply has been
            // handled.
            return fragment.benefitTypeList
        }
    }
}
