/*
 * Lets the user crop a list of images one at a time with an embedded uCrop fragment, then returns
 * the edited list to the caller. The list arrives as the "list_of_uris" extra and fills a
 * horizontal RecyclerView. Selections from the adapter go to the view model's postResult. Its
 * successResults and errorResults events either show an image that is already usable or open a
 * fresh crop. currentPosition links the selected item, the reset button and the crop callback.
 * Proceed returns the adapter's items with RESULT_OK, and back cancels.
 */
package feeds.create.post.crop

import io.reactivex.disposables.Disposable

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_feeds_image_cropper.*

import unnamed.ComponentHolder
import unnamed.CropperAdapter
import unnamed.ImageSelection
import unnamed.RewardsViewModel
import unnamed.ServiceBinding
import unnamed.SharedDatabase

import utils.base.DIBaseActivity

class FeedsImageCropperActivity : DIBaseActivity<RewardsViewModel>(), UCropFragmentCallback {

    /**
     * Assigned only in startCrop, and each call replaces the previous fragment, so save and
     * removal always act on the latest crop.
     */
    private lateinit var cropperFragment: UCropFragment

    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager

    @Inject
    lateinit var cropperAdapter: CropperAdapter

    /**
     * Subscription to the adapter's selection stream, kept so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Index of the image being worked on, used on both listOfUris and cropperAdapter.items.
     * startCrop and success results set it; reset and onCropFinish read it.
     */
    private var currentPosition = 0

    /**
     * The timestamp includes milliseconds so that crops started within the same second still write
     * to different cache files.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss.SSS", Locale.ENGLISH)
    private var dynamicColor = ""

    override fun injectDependencies(component: ComponentHolder) {
        (component as ServiceBinding).inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission pairs an item position with its ImageSelection. Both are asserted non-null
        // and forwarded unchanged to the view model.
        disposable = cropperAdapter.observable.subscribe {
            getPagesAdapterSelection(it.first!!, it.second!!)
        }

        viewModel.loadingState.observe(this, Observer {
            tvReset.visibility = if (it) View.VISIBLE else View.GONE
            btnSave.visibility = if (!it) View.VISIBLE else View.GONE
        })

        // An error result refreshes that item and restarts cropping from its original uri, which
        // also moves currentPosition to the event's position.
        viewModel.errorResults.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                cropperAdapter.refreshItem(it.first!!)

                val originalUri = it.second!!.originalUri!!

                startCrop(it.first!!, originalUri)
            }
        })

        // A success result displays the selection's uri directly, first removing any crop fragment
        // still attached.
        viewModel.successResults.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                currentPosition = it.first!!
                cropperAdapter.refreshItem(currentPosition)

                val uri = it.second!!.uri
                if (cropperFragment.isAdded) removeCropFragment()
                showCroppedImage(uri!!)
            }
        })

    }

    private fun getPagesAdapterSelection(
        position: Int,
        imageSelection: ImageSelection
    ) {
        viewModel.postResult(position, imageSelection)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        dynamicColor = SharedDatabase.getInstance(this).themeColor
        btnProceed.setBackgroundColor(Color.parseColor(dynamicColor))

        // The list is kept as a local because reset reads each item's original uri from it.
        val listOfUris = intent.getParcelableArrayListExtra<ImageSelection>("list_of_uris") as ArrayList

        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        rvImages.layoutManager = linearLayoutManager
        rvImages.adapter = cropperAdapter

        // Reset indexes both this list and listOfUris with currentPosition, so their positions
        // match only if items started empty.
        cropperAdapter.items.addAll(listOfUris)
        cropperAdapter.notifyDataSetChanged()

        btnSave.setOnClickListener {
            if (cropperFragment != null && cropperFragment.isAdded) cropperFragment.cropAndSaveImage()
        }

        // Reset drops the crop for the current item: it restores the original uri, clears
        // isCropped and reopens the cropper on the original.
        tvReset.setOnClickListener {
            val currentPosItem = listOfUris[currentPosition]
            val originalUri = currentPosItem.originalUri!!
            val list = cropperAdapter.items

            list[currentPosition].uri = originalUri
            list[currentPosition].isCropped = false
            cropperAdapter.refreshItem(currentPosition)

            startCrop(currentPosition, originalUri)
        }

        // Proceed hands back the adapter's items under the same extra key they arrived with,
        // including any cropped uris written by onCropFinish.
        btnProceed.setOnClickListener {
            val list = cropperAdapter.items
            val returnIntent = Intent()
            returnIntent.putParcelableArrayListExtra("list_of_uris", list)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        llBack.setOnClickListener { cancelActivity() }
        // The first image is requested at startup, so an empty list throws
        // IndexOutOfBoundsException here.
        viewModel.postResult(
            0,
            listOfUris[0]
        )
        cropperAdapter.items[0].isSelected = true
        cropperAdapter.notifyItemChanged(0)

    }

    /**
     * Opens a 4:3 uCrop fragment for the image at pos and hides any previous cropped preview. The
     * fragment is embedded in fragment_container rather than launched as an activity.
     */
    private fun startCrop(
        pos: Int,
        originalUri: Uri
    ) {
        btnSave.visibility = View.VISIBLE
        tvReset.visibility = View.GONE

        currentPosition = pos

        ivCroppedImage.visibility = View.GONE

        val timeStamp = dateFormat.format(Date())

        // The name is a separator, the timestamp, a fixed suffix and "jpg" with no dot. It
        // resolves inside cacheDir.
        val fileName =
            File.separator + timeStamp + " lumo\$file\$for\$cropping" + "jpg"

        val options = UCrop.Options()
        options.setActiveControlsWidgetColor(Color.parseColor(SharedDatabase.getInstance(this).themeColor))

        val destinationUri = Uri.fromFile(File(cacheDir, fileName))

        val uCrop = UCrop.of(originalUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(4f, 3f)

        // The intent is used only to carry the source, destination and options as extras into the
        // fragment's arguments.
        val intent = uCrop.getIntent(this)

        cropperFragment = uCrop.getFragment(intent.extras)

        // allowStateLoss lets the commit go through after state has been saved rather than
        // throwing.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragment_container, cropperFragment, "UCropFragment")
        }
    }

    private fun removeCropFragment() {
        supportFragmentManager.commit(allowStateLoss = true) {
            remove(cropperFragment)
        }
    }

    private fun showCroppedImage(croppedUri: Uri) {
        tvReset.visibility = View.VISIBLE
        Glide.with(this).load(croppedUri).into(ivCroppedImage)
        ivCroppedImage.visibility = View.VISIBLE
    }

    override fun loadingProgress(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun cancelActivity() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onBackPressed() {
        // cancelActivity has already set RESULT_CANCELED and called finish; the default back
        // handling still runs after it.
        cancelActivity()
        super.onBackPressed()
    }

    override fun getLayoutResId(): Int {
       return R.layout.activity_feeds_image_cropper
    }

    /**
     * uCrop calls this after btnSave triggers cropAndSaveImage. On success, the item at
     * currentPosition gets the output uri and is marked cropped, so proceed returns it.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        when (result?.mResultCode) {
            RESULT_OK -> {
                val resultUri = UCrop.getOutput(result.mResultData)
                if (resultUri != null) {
                    showCroppedImage(resultUri)

                    val listAdapter = cropperAdapter.items

                    listAdapter[currentPosition].uri = resultUri
                    listAdapter[currentPosition].isCropped = true
                    cropperAdapter.notifyItemChanged(currentPosition)

                } else {
                    val toast = Toast.makeText(
                        this,
                        getString(R.string.cannot_retrieve_crop_image),
                        Toast.LENGTH_LONG
                    )
                    // The toast background is tinted white and its text set to black so the
                    // message stays readable, where the toast has a view of its own (a text
                    // toast of an app targeting Android 11 or later has none).
                    toast.view?.let { v ->
                    v.background.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
                    val textView = v.findViewById<View>(android.R.id.message) as TextView
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                    }
                    toast.show()
                }
            }
            // On a uCrop error, the toast shows the error's message, or the generic error string
            // when there is none.
            UCrop.RESULT_ERROR -> {
                val cropError = UCrop.getError(result.mResultData)
                val toast = Toast.makeText(this, cropError?.message ?: getString(R.string.error), Toast.LENGTH_LONG)
                toast.view?.let { v ->
                v.background.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
                val textView = v.findViewById<View>(android.R.id.message) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                }
                toast.show()
            }
        }

        // Whatever the outcome, save is hidden and the crop fragment is removed. Reset becomes
        // visible only on the success path, through showCroppedImage.
        btnSave.visibility = View.GONE
        removeCropFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops adapter selections from reaching the view model once the activity is
        // gone.
        disposable?.dispose()
    }
}
