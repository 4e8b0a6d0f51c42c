package unnamed

import activity.ledvance.LedvanceUploadReceiptActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.root.cerra_rewards.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.SavePath
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit.ProgressHUD

class ReceiptFormFragment :
    BaseFragment(), HeaderSink, ReceiptActionListener, AttachmentAdapter.OnAttachmentActionListener {


    lateinit var mContext: Context
    private lateinit var mImage: Image
    private var currentItem: ReceiptItem? = null
    private var itemAdapter: ReceiptItemAdapter? = null
    var documentAdapter: AttachmentAdapter? = null

    private lateinit var fileType: String

    var progressHud: ProgressHUD? = null
     @JvmField var pendingSingleImage: Boolean? = null
    private var isWanted = false
 private var itemList: ArrayList<ReceiptItem> = ArrayList()
    private var selectedPosition = -1

    private val documentRequestCode = 2
    var documents = ArrayList<UploadDocumentModel>()
    private val maxDocuments = 8
    @JvmField var imagePath = ""
    private var documentIds = ArrayList<Int>()
    private var removedItemIds = ArrayList<Int>()
    private var originalItems = ArrayList<ReceiptItem>()
    var originalDocuments = ArrayList<UploadDocumentModel>()
     var receiptPk : Int?= -1
    private var newDocuments = ArrayList<UploadDocumentModel>()
    private var downloadScope: CoroutineScope? = null





    override  fun clearViews() {
        // Views are looked up directly, so there is no cache to clear.
    }

    override  fun getFirstText(): String {
        val tvDateOfReceipt = requireView().findViewById<AppCompatTextView>(R.id.tvDateOfReceipt)
        return tvDateOfReceipt.text?.trim().toString()
    }

    override fun getRecords(): ArrayList<ReceiptItem> {
    return itemList
    }

    override fun getSecondText(): String {
        val etDescription = requireView().findViewById<AppCompatEditText>(R.id.etDescription)
        return etDescription.text?.trim().toString()
    }

    override fun getLabel(): String {
        return imagePath

    }

    override fun getHint(): String {
       return imagePath
    }

    override fun getName(): String {
        val etReceiptNumber =
            requireView().findViewById<AppCompatEditText>(R.id.etReceiptNumber)
        return etReceiptNumber.text?.trim().toString()
    }

    override fun getCounts(): ArrayList<Int> {

        return removedItemIds
    }

    override  fun getIntegerIds(): ArrayList<Int> {
        return documentIds
    }

    override fun getEntries(): ArrayList<UploadDocumentModel> {

        // For an existing receipt (pk not -1, or no pk argument at all) only documents absent from
        // originalDocuments are returned; for a new receipt every document is. newDocuments is
        // rebuilt on each call.
        return if(receiptPk == null || receiptPk != -1) {
            newDocuments = ArrayList()
            for (doc in documents)
            {
                // Relies on UploadDocumentModel equality; originalDocuments holds the same
                // instances added during download, so a downloaded document matches itself here.
                isWanted = originalDocuments.contains(doc)

                if(!isWanted)
                newDocuments.add(doc)
            }
            newDocuments
        } else documents
    }



    /**
     * Applies the result of the item form: isAdd appends, isEdit replaces at position, and neither
     * removes at position. The position must be a valid index into itemList for edit and remove.
     */
    override  fun headers(
        isAdd: Boolean,
        isEdit: Boolean,
        position: Int,
        item: ReceiptItem?
    ) {
        selectedPosition = position
        currentItem = item

        if(isAdd){
            item?.let {

            itemList.add(it)

            }

        } else {
            if(isEdit)
            {
                item?.let {
                    itemList[position] = it
                }

            } else {

                itemList.removeAt(position)
                // Only items that came with the existing receipt are recorded for removal; items
                // added and then removed in this session leave no id behind.
                if(originalItems.contains(currentItem)) {
                    currentItem?.let{
                        removedItemIds.add(it.pk)
                    }


                }

            }
        }

        // After any change the section is shown if at least one item remains, otherwise the empty
        // placeholder is shown.
        if(itemList.size != 0) {

            itemAdapter?.cancelHidden = false
            updateItemSection(true)
            if(itemList.size == 1)
            {
                // When editing an existing receipt with exactly one item left, the cancel control
                // is hidden so the last item cannot be removed.
                if(receiptPk == null || receiptPk != -1) itemAdapter?.cancelHidden = true
            }

        }

        else updateItemSection(false)

        itemAdapter?.notifyDataSetChanged()

    }

    /**
     * isUpdate opens the item form; otherwise, unless isCancel, a delete confirmation sheet is
     * added for the item at position.
     */
    override fun synStream(
        isCancel: Boolean,
        isUpdate: Boolean,
        position: Int,
        item: ReceiptItem?
    ) {

        selectedPosition = position

        currentItem = item

        if(isUpdate)
        {

            // The single-item flag is passed only for an existing receipt whose list holds exactly
            // one item, matching the hidden cancel control.
            if((receiptPk != null && receiptPk == -1) || (itemList.size != 1)) showItemFragment("update", selectedPosition, currentItem)
            else showItemFragment("update", selectedPosition, currentItem, true)

        }

        else if( !isCancel) {


            val deleteSheet = DeleteBottomSheet(this, position,item)
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                add(0, deleteSheet, "delete")
                commit()
            }
        }
    }

    /**
     * Receives the date chosen in the picker via EventBus and shows it as yyyy-MM-dd, with
     * Locale.US so the digits stay ASCII whatever the device locale; for example a date of 5 March
     * 2024 shows as 2024-03-05.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent( date: Date) {



        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedDate: String = dateFormat.format(date)
        val tvDateOfReceipt =
            requireView().findViewById<AppCompatTextView>(R.id.tvDateOfReceipt)


        tvDateOfReceipt.text = formattedDate


    }

    override  fun onAttach(context: Context) {
        super.onAttach(context)



        mContext = context
    }

    override  fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            (R.layout.led_receipt_status_fragment
                ), container, false
        )
    }

    override  fun onDestroyView() {
        downloadScope?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()





        // onResume runs again after every onStop, so the registration check keeps a resumed
        // fragment from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override  fun onStop() {
        super.onStop()

        // Unregistering in onStop means date events posted while the fragment is stopped are not
        // delivered.
        EventBus.getDefault().unregister(this)

    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    // A missing "pk" yields -1, the marker for a new receipt; a null receiptPk (no arguments) is
    // treated like an existing receipt elsewhere.
    receiptPk = arguments?.getInt("pk", -1)

    if(receiptPk != null && receiptPk == -1){

        /**
         * new receipt: show the picked image***/

        mImage = arguments?.get("data") as Image
        imagePath = mImage.path

        Glide.with(mContext)
            .load(imagePath)
            .into(requireView().findViewById<ImageView>(R.id.ivReceiptPic))

    }


    else {

/**
 * in this part we set an existing receipt**/
    /** a scope that loads the receipt image in the background*/

        val scope = CoroutineScope(Dispatchers.IO)
        downloadScope = scope


        scope.launch {
            // The receipt image is written to a local file first, and Glide then loads that path
            // on the UI thread.
            imagePath = try {
                downloadFile(arguments?.getString("invoice_image").toString())
            } catch (e: IOException) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                Glide.with(mContext).load(imagePath).into(requireView().findViewById<ImageView>(R.id.ivReceiptPic))
            }
        }






        /**2: set receipt number */
        val etReceiptNumber = requireView().findViewById<AppCompatEditText>(R.id.etReceiptNumber)
        etReceiptNumber.setText(arguments?.getString("receipt_number"))


        /***
         * set the receipt date
         ***/
        val tvDateOfReceipt = requireView().findViewById<AppCompatTextView>(R.id.tvDateOfReceipt)
        tvDateOfReceipt.text = arguments?.getString("receipt_date")


        /**set description and item list*/

        val etDescription = requireView().findViewById<AppCompatEditText>(R.id.etDescription)
        etDescription.setText(arguments?.getString("remarks"))
        val approverRemarks = arguments?.getString("approver_remarks")
        if(approverRemarks != null) {
        val approverRemarksHolder =  requireView().findViewById<LinearLayout>(R.id.ltApproverRemarks)
            approverRemarksHolder.visibility = View.VISIBLE

            val etApproverRemarks =
                requireView().findViewById<AppCompatEditText>(R.id.etApproverRemarks)
            etApproverRemarks.setText(approverRemarks)
        }



        // Throws if "item_list" is missing, since the cast does not accept null.
        itemList =
            arguments?.getParcelableArrayList<ReceiptItem>("item_list") as ArrayList<ReceiptItem>
        // The snapshot of the starting items lets later removals be told apart from items added in
        // this session.
        originalItems.addAll(itemList)

        /**
         * set the doc list and
         * download the attached documents in the background
         */



        val docs = arguments?.getParcelableArrayList<LedReceiptDetailsResponse.ReceiptAttachment>("document_list") as ArrayList<LedReceiptDetailsResponse.ReceiptAttachment>
        var loadedIndex: Int? = null
    scope.launch {
        val loadedDocuments = ArrayList<UploadDocumentModel>()

        // Documents are downloaded one at a time; after each one the list scrolls to the newest
        // entry and refreshes.
        for (i in 0 until docs.size) {

            val filePath = try {
                downloadFile(docs[i].attachment)
            } catch (e: IOException) {
                continue
            }

            val document = UploadDocumentModel(Uri.fromFile(File(filePath)), true, docs[i].id)

            // documents is modified on the UI thread, where the adapter reads it.
            loadedDocuments.add(document)

            loadedIndex = i

            withContext(Dispatchers.Main) {

                documents.add(document)
                val recycler = requireView().findViewById<RecyclerView>(R.id.rvAddedDocuments)
                recycler.scrollToPosition(documents.size - 1)
                documentAdapter?.notifyDataSetChanged()

            }
        }

        // Downloaded documents count as originals only after the whole loop finishes, so a removal
        // made while the download is still running is not recorded in documentIds.
        if (docs.size > 0 && loadedIndex != null) {
            originalDocuments.addAll(loadedDocuments)
        }
    }

    /**update the sections of the view*/
    updateItemSection(true)
        if(docs.size > 0)updateDocumentSection(true)

    /**change the border colour of the edit button to the dynamic colour */

        var sharedPreferences: SharedPreferences = if(mContext.applicationContext.packageName  == "com.root.unilever.ae") {

            mContext.getSharedPreferences("2131886199", Context.MODE_PRIVATE)

        } else
        {
            mContext.getSharedPreferences("token", Context.MODE_PRIVATE)
        }
        sharedPreferences.edit()

        // Empty when no "dynamic_color" has been saved; the edit button then gets no colored border or text.
        var dynamic_color = sharedPreferences.getString("dynamic_color", "")

        val shape = GradientDrawable()
        shape.cornerRadius = 50f
        shape.setColor(Color.parseColor("#ffffff"))
        if (!dynamic_color.isNullOrEmpty()) shape.setStroke(1, Color.parseColor(dynamic_color))

        val tvEditReceiptPic = requireView().findViewById<AppCompatTextView>(R.id.tvEditReceiptPic)
        tvEditReceiptPic.background = shape


        if (!dynamic_color.isNullOrEmpty()) requireView().findViewById<AppCompatTextView>(R.id.tvEditReceiptPic).setTextColor(Color.parseColor(dynamic_color))


        val editReceiptPic = requireView().findViewById<AppCompatTextView>(R.id.tvEditReceiptPic)
        editReceiptPic.visibility = View.VISIBLE




    }

    // Built after the existing-receipt branch so the adapter wraps the itemList taken from the
    // arguments, not the initial empty list.
    val receiptItemAdapter = ReceiptItemAdapter(mContext,itemList,this, true
        )

        itemAdapter = receiptItemAdapter

        if(itemList.size == 1 && (receiptPk == null || receiptPk != -1)) itemAdapter?.cancelHidden = true

        documentAdapter = AttachmentAdapter(
            documents,mContext
        )


    val rvAddedItems = requireView().findViewById<RecyclerView>(R.id.rvAddedItems)
        rvAddedItems.layoutManager = LinearLayoutManager(activity)
        rvAddedItems.addItemDecoration(
        DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        )

        rvAddedItems.isNestedScrollingEnabled = false

        rvAddedItems.adapter = itemAdapter

        val rvAddedDocuments = requireView().findViewById<RecyclerView>(R.id.rvAddedDocuments)
        rvAddedDocuments.layoutManager = LinearLayoutManager(
        activity,
        LinearLayoutManager.HORIZONTAL, false
        )
        rvAddedDocuments.adapter = documentAdapter

        documentAdapter?.listener = this




    requireView().findViewById<ImageView>(R.id.ivReceiptPic).setOnClickListener(ActionClickListener(1, this))
    requireView().findViewById<AppCompatTextView>(R.id.tvDateOfReceipt).setOnClickListener(ActionClickListener(2, this))


    requireView().findViewById<AppCompatTextView>(R.id.tvAddItem).setOnClickListener(ActionClickListener(3, this))
    requireView().findViewById<AppCompatTextView>(R.id.tvAddDocument).setOnClickListener(ActionClickListener(4, this))

    requireView().findViewById<AppCompatTextView>(R.id.tvEditReceiptPic).setOnClickListener(ActionClickListener(0, this))


    }


    @SuppressLint("WrongConstant")
    override fun openImagePicker() {
        val context = context
        val config = Config()
        val resources = context!!.resources
        config.returnAfterCapture = false
        config.multipleMode = true
        config.folderMode = true
        config.showCamera = true
        // Overwritten below with the remaining document slots.
        config.maxSize = Int.MAX_VALUE
        config.doneTitle = resources.getString(R.string.imagepicker_action_done)
        config.folderTitle = resources.getString(R.string.imagepicker_title_folder)
        config.imageTitle = resources.getString(R.string.imagepicker_title_image)
        config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images)
        config.pickerMode = SavePath.DEFAULT
        config.restoreSelection = false
        config.selectedImages = ArrayList()
        config.toolbarColor = "#ffffff"
        config.statusBarColor = "#000000"
        config.toolbarTextColor = "#000000"
        config.toolbarIconColor = "#000000"
        config.progressBarColor = "#4CAF50"
        config.backgroundColor = "#ffffff"

        config.showCamera = true
        config.multipleMode = true
        // Limits how many images can be picked so the total stays within maxDocuments; for
        // example, with 8 allowed and 3 present, at most 5 can be picked.
        config.maxSize = maxDocuments - documents.size
        config.doneTitle = "Done"
        config.restoreSelection = true
        val intent: Intent
        // config.returnAfterCapture is false, so the gallery picker is launched, not the camera.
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
            requireActivity().overridePendingTransition(0, 0)
            startActivityForResult(intent, 100)
        }
    }

    override fun openFilePicker() {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)

        // On API 19 and later the accepted types are passed as EXTRA_MIME_TYPES, while the intent
        // type itself stays broad.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            val mimeTypes = arrayOf("application/vnd.google-apps.document", "application/pdf", "application/vnd.google-apps.form", "application/vnd.google-apps.presentation",
                "application/vnd.google-apps.spreadsheet", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/x-excel")
            chooseFile.type = "file/*"
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        } else {
            chooseFile.type = "application/pdf | application/msword"

        }
        // Several files may come back; they arrive in clipData instead of data.
        chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true)


        startActivityForResult(chooseFile,
            documentRequestCode
        )

    }

    /**
     * Adopts the adapter's list. With 8 documents the add controls are hidden, below 8 they are
     * shown, and at 0 the section collapses.
     */
    override fun onItemsChanged(documents: ArrayList<UploadDocumentModel>) {
        this.documents = documents

        if(this.documents.size == 0)
            updateDocumentSection(false)
        else if (this.documents.size == maxDocuments)
        {

            requireView().findViewById<TextView>(R.id.tvAddDocuments).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvAddDocument).visibility = View.GONE
        }else {
            requireView().findViewById<TextView>(R.id.tvAddDocuments).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvAddDocument).visibility = View.VISIBLE

        }
    }

    override fun onItemRemoved(document: UploadDocumentModel) {

        // Only documents that were on the server are queued for deletion by id; newly added ones
        // need no server call.
        if(originalDocuments.contains(document)) documentIds.add(document.id)

    }




    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Any result other than cancel is processed, including custom result codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            val isFile = requestCode == documentRequestCode

            /*
             * Conditions for assigning the value on the basis of code
             */if (requestCode == 100) {
                    val mImages = data?.getParcelableArrayListExtra<Image>("ImagePickerImages")
                    if(mImages != null) {
                        for (image in mImages) {
                            // A non-null pendingSingleImage means the receipt image is being
                            // replaced: the first image is used, the flag is reset, and the method
                            // returns before the document list refresh.
                            if(pendingSingleImage != null)
                            {

                                imagePath = image.path

                                Glide.with(mContext)
                                    .load(imagePath)
                                    .into(requireView().findViewById<ImageView>(R.id.ivReceiptPic))

                                pendingSingleImage = null
                                return

                            } else{
                                var path = image.path

                                val uri = Uri.fromFile(File(path))

                                documents.add(UploadDocumentModel(uri,isFile))

                            }

                        }


                    }

            } else if (requestCode == documentRequestCode) {

                val uri = data?.data
                if (uri != null && isFile) {
                    // A single picked document whose path cannot be resolved is ignored and
                    // nothing is added.
                    if (FileUtils2.getPath(context, uri) == null) return
                }
                // A single selection arrives in data; multiple selections arrive in clipData.
                if (uri != null && uri.path != null) {
                    documents.add(UploadDocumentModel(uri,isFile))
                } else if (data?.clipData != null) {
                    val clipData = data.clipData
                    for (cData in 0 until clipData!!.itemCount) {
                        val item = clipData.getItemAt(cData)

                        documents.add(UploadDocumentModel(item.uri,
                        isFile))

                    }

                }
            }

            // Runs after both picker results so the section reflects whatever is now in documents.
            if(documents.size != 0) {
                updateDocumentSection(true)
                val recycler = requireView().findViewById<RecyclerView>(R.id.rvAddedDocuments)
                recycler.scrollToPosition(documents.size - 1)
                documentAdapter?.notifyDataSetChanged()

            }


        }
    }

    /** shows a date picker limited to the last 89 days up to today
         *
         */



     fun showDatePicker() {

        val cal = Calendar.getInstance()
        cal.time = Date()
        // Going back 89 days from today makes the selectable window 90 days, with today included.
        cal.add(Calendar.DAY_OF_YEAR, -89)
        val minDate = cal.time

        val maxDate = Date()
        val datePicker = DatePickerFragment()

        datePicker.setMinDate(minDate.time)
        datePicker.setMaxDate(maxDate.time)
        // Assumes the hosting context is LedvanceUploadReceiptActivity; any other host throws
        // ClassCastException.
        datePicker.show((mContext as LedvanceUploadReceiptActivity).supportFragmentManager, "Calendar")


    }

     fun showDocumentOptions() {
        val documentSheet = AddDocumentSheet(this)
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            add(0, documentSheet, "document")
            commit()
        }
    }



     fun showItemFragment(
        tag: String,
        position: Int,
        item: ReceiptItem?,
        isSingleItem: Boolean = false
    ) {
        val itemFragment = ItemFormFragment(this, position, item, isSingleItem)
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            add(0, itemFragment, tag)
            commit()
        }
    }



     fun updateItemSection(hasItems :Boolean) {


        if(hasItems){
            val tvAddItem = requireView().findViewById<AppCompatTextView>(R.id.tvAddItem)
            tvAddItem.text = getString(R.string.add_more)
            val llAddedItems = requireView().findViewById<LinearLayout>(R.id.llAddedItems)
            llAddedItems.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivPayment).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoItems).visibility = View.GONE

        } else {
            val tvAddItem = requireView().findViewById<AppCompatTextView>(R.id.tvAddItem)
            tvAddItem.text = getString(R.string.add_item)
            val llAddedItems = requireView().findViewById<LinearLayout>(R.id.llAddedItems)
            llAddedItems.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivPayment).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoItems).visibility = View.VISIBLE

        }
    }

    /**
     * Performs blocking network and disk I/O, so it must run off the main thread. Sets fileType as
     * a side effect, which createFilePath then reads.
     */
    fun downloadFile(fileUrl: String): String {
        val url = URL(fileUrl)
        url.openStream().use { inputStream ->
            val file = synchronized(this) {
                fileType = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
                File(createFilePath())
            }

            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(4096)
                var bytesRead = inputStream.read(buffer)

                while (bytesRead != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }

                outputStream.flush()
            }

            return file.path
        }

    }

    private  fun createFilePath(): String {
        val path =
            (requireContext().getExternalFilesDir(
                (("/Android/data/" + mContext.getApplicationContext().getPackageName()
                        ) + "/Files")
            )

                ).toString()

        val directory = File(path)

        // Create the folder if it doesn't exist
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // Names the file from the millisecond clock plus a random UUID, so downloads within the
        // same millisecond get distinct names.
        val fileName = "FILE_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + fileType
        return directory.absolutePath + "/" + fileName
    }

     fun updateDocumentSection( hasDocuments :Boolean) {
        if (hasDocuments) {
            val tvAddDocument = requireView().findViewById<AppCompatTextView>(R.id.tvAddDocument)
            tvAddDocument.text = getString(R.string.add_more)
            val rvAddedDocuments = requireView().findViewById<RecyclerView>(R.id.rvAddedDocuments)
            rvAddedDocuments.visibility = View.VISIBLE
        } else {

            val tvAddDocument = requireView().findViewById<AppCompatTextView>(R.id.tvAddDocument)
            tvAddDocument.text = getString(R.string.add_documents)
            val rvAddedDocuments = requireView().findViewById<RecyclerView>(R.id.rvAddedDocuments)
            rvAddedDocuments.visibility = View.GONE
        }

    }

}
