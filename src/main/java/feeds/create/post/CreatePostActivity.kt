/*
 * Builds a feed post from a title, a text and attachments collected through activity results, then
 * uploads it as one multipart request. Gallery picks go through Matisse to the cropper, and only
 * the cropper's result adds to photos. The GIF search sets gifUrl, which submit appends to the
 * text and loadPost strips back out when editing. The upload reads each picture's bytes on an io
 * thread, then chains into the create or edit call, and the result is broadcast before the screen
 * closes. All subscriptions share disposables, which onDestroy disposes.
 */
package feeds.create.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.root.cerra_rewards.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit.RestService
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import feeds.create.post.crop.FeedsImageCropperActivity
import feeds.create.post.gif.TenorGifActivity
import unnamed.AttachmentBottomSheet
import unnamed.FeedResponse
import unnamed.FeedViewModel
import unnamed.ImageSelection
import utils.BaseActivity

/**
 * Writes a post for the feed, or edits one: a title, a text and, from the attachment sheet, pictures
 * from the gallery (each cropped in the cropper) or a GIF from the GIF search, sent as
 * feeds/api/posts/ (new) or PUT feeds/api/posts/{id}/ (edit). The GIF goes in the text as its
 * address, where the feed finds it. The feed hears of the new or edited post through the local
 * broadcast on_new_feed_posted.
 */
class CreatePostActivity : BaseActivity(), AttachmentBottomSheet.AttachmentListener {
    /**
     * These four are set once from the intent in onCreate. feedId and index matter only when
     * editing, and index is sent back in the broadcast so the feed can find its row.
     */
    private var sharedDepartmentOnly = false
    private var isEdit = false
    private var feedId = 0
    /**
     * -1 when the caller gave no index.
     */
    private var index = -1
    /** The pictures picked in the gallery (or their crops), sent as the post's images. */
    private val photos = ArrayList<Uri>()
    /** The GIF picked in the GIF search, empty when none. */
    private var gifUrl = ""
    /**
     * Holds the load and upload subscriptions so they can be cut off together when the screen is
     * destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * These getters look the views up on every use instead of caching them, so they work only
     * after setContentView.
     */
    private val edTitle get() = findViewById<EditText>(R.id.edPostTitle)
    private val edDescription get() = findViewById<EditText>(R.id.edPostDescription)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
        sharedDepartmentOnly = intent.getBooleanExtra(EXTRA_SHARED_DEPARTMENT_ONLY, false)
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        feedId = intent.getIntExtra(EXTRA_FEED_ID, 0)
        index = intent.getIntExtra(EXTRA_FEED_INDEX, -1)
        findViewById<View>(R.id.llBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnAddPhotos).setOnClickListener {
            AttachmentBottomSheet().show(supportFragmentManager, AttachmentBottomSheet::class.java.simpleName)
        }
        findViewById<Button>(R.id.btnPost).apply {
            setText(if (isEdit) R.string.feed_save_post else R.string.feed_publish_post)
            setOnClickListener { submit() }
        }
        // When editing, the post is loaded and EXTRA_OPEN_GALLERY is ignored, even if the intent
        // sets it.
        if (isEdit) {
            loadPost()
        } else if (intent.getBooleanExtra(EXTRA_OPEN_GALLERY, false)) {
            pickPhotos()
        }
    }

    /** The attachment sheet's choice: 1 pictures from the gallery, 2 a GIF. */
    override fun onAttachmentOptionSelected(i: Int) {
        // Any other value does nothing.
        when (i) {
            1 -> pickPhotos()
            2 -> startActivityForResult(Intent(this, TenorGifActivity::class.java), REQUEST_GIF)
        }
    }

    private fun pickPhotos() {
        // photos is never cleared, so repeated picks add up: two full picks hold 20 pictures.
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(MAX_PHOTOS).forResult(REQUEST_PHOTOS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen, or one that returns no data, changes nothing and keeps the earlier
        // attachments.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            // The picked pictures go to the cropper first.
            REQUEST_PHOTOS -> Matisse.obtainResult(data).takeIf { it.isNotEmpty() }?.let { picked ->
                startActivityForResult(Intent(this, FeedsImageCropperActivity::class.java)
                    .putParcelableArrayListExtra("list_of_uris", ArrayList(picked.map { ImageSelection(it) })), REQUEST_CROP)
            }
            REQUEST_CROP -> {
                // Cropped pictures are appended to the earlier ones, and the label shows the
                // total. For example, 3 pictures and then 2 more shows 5.
                data.getParcelableArrayListExtra<ImageSelection>("list_of_uris")?.forEach { photos.add(it.uri) }
                findViewById<TextView>(R.id.tvPhotoCount).text =
                    resources.getQuantityString(R.plurals.feed_photo_plurals, photos.size, photos.size)
            }
            REQUEST_GIF -> {
                // A new GIF replaces the earlier one, and a missing extra clears both the GIF and
                // its label.
                gifUrl = data.getStringExtra("selected_gif_url") ?: ""
                findViewById<TextView>(R.id.tvGif).text = if (gifUrl.isEmpty()) "" else getString(R.string.feed_gif_attached)
            }
        }
    }

    /** Editing: the post's title and text as they are now. */
    private fun loadPost() {
        disposables.add(RestService.getInstance(this).getFeedDetails(feedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                edTitle.setText(post.title)
                // The GIF address is taken out of the editable text and kept in gifUrl, so submit
                // adds it back at the end and an edit that leaves it alone keeps the same GIF.
                gifUrl = FeedViewModel.findGifUrl(post.description)
                edDescription.setText((post.description ?: "").replace(gifUrl, "").trim())
                if (gifUrl.isNotEmpty()) findViewById<TextView>(R.id.tvGif).setText(R.string.feed_gif_attached)
            }, { showError(it) }))
    }

    private fun submit() {
        val title = edTitle.text.toString().trim()
        // Empty parts are dropped before joining. Text "Hi" with a GIF gives "Hi", a line break,
        // then the address. A GIF alone gives just the address.
        val description = listOf(edDescription.text.toString().trim(), gifUrl).filter { it.isNotEmpty() }.joinToString("\n")
        // A post needs at least one of a title, a text (the GIF counts) or a picture.
        if (title.isEmpty() && description.isEmpty() && photos.isEmpty()) {
            Toast.makeText(this, R.string.feed_post_empty, Toast.LENGTH_LONG).show()
            return
        }
        val text = MediaType.get("text/plain")
        // toList copies photos on the main thread, so the background reading works on a fixed list
        // even if more pictures arrive meanwhile.
        val picked = photos.toList()
        val service = RestService.getInstance(this)
        val call: Single<FeedResponse> = Single.fromCallable {
            // This runs on the io scheduler at subscription. Each picture becomes an "images" part
            // named image0.jpg, image1.jpg and so on, typed by the resolver or as image/jpeg when
            // the resolver has no type. If a stream cannot be opened, the !! throws and the whole
            // Single goes to the error handler.
            picked.mapIndexed { i, uri ->
                val type = contentResolver.getType(uri) ?: "image/jpeg"
                val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                MultipartBody.Part.createFormData("images", "image$i.jpg", RequestBody.create(MediaType.get(type), bytes))
            }
        }.flatMap { images ->
            if (isEdit) {
                // The edit call is addressed by feedId. The create call gets 1 or 0 from
                // sharedDepartmentOnly instead.
                service.doEditPostCall(feedId, RequestBody.create(text, title), RequestBody.create(text, description), images, "")
            } else {
                service.doCreatePostCall(RequestBody.create(text, title), RequestBody.create(text, description), images,
                    if (sharedDepartmentOnly) 1 else 0)
            }
        }
        // Disabled before subscribing so a second tap cannot start a second upload. Only the error
        // path enables it again, because success closes the screen.
        findViewById<View>(R.id.btnPost).isEnabled = false
        disposables.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post -> posted(post) }, {
                findViewById<View>(R.id.btnPost).isEnabled = true
                showError(it)
            }))
    }

    /** The feed adds the new post at its top, or shows the edited one in its place. */
    private fun posted(post: FeedResponse) {
        // The broadcast carries both flags, the index given at launch (-1 when none) and the id
        // returned by the server.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ON_FEED_POSTED).apply {
            putExtra("feed", post)
            putExtra("new_feed", !isEdit)
            putExtra("edit_feed", isEdit)
            putExtra("feed_index", index)
            putExtra("feed_id", post.id)
        })
        finish()
    }

    private fun showError(error: Throwable) {
        Toast.makeText(this, error.message ?: getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Disposing keeps late results from reaching views of a finished screen.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The request codes only need to differ from each other, so onActivityResult can tell the
         * three results apart.
         */
        private const val REQUEST_PHOTOS = 1
        private const val REQUEST_CROP = 2
        private const val REQUEST_GIF = 3
        /** How many pictures one pick from the gallery may add. */
        private const val MAX_PHOTOS = 10
        /**
         * These extra keys are shared by onCreate and createIntent, so the two always agree.
         */
        const val EXTRA_SHARED_DEPARTMENT_ONLY = "shared_department_only"
        const val EXTRA_IS_EDIT = "is_edit"
        const val EXTRA_FEED_ID = "feedID"
        const val EXTRA_FEED_INDEX = "index"
        const val EXTRA_OPEN_GALLERY = "open_gallery"
        /**
         * The action of the local broadcast that posted sends.
         */
        const val ON_FEED_POSTED = "on_new_feed_posted"

        /**
         * A new post (shared with the user's department only, or with everyone; opening the
         * gallery first), or the edit of the post feedId shown at index.
         */
        fun createIntent(context: Context, sharedDepartmentOnly: Boolean, isEdit: Boolean, feedId: Int, index: Int,
                         openGallery: Boolean = false): Intent =
            Intent(context, CreatePostActivity::class.java).apply {
                // openGallery defaults to false, and onCreate ignores it for edits.
                putExtra(EXTRA_SHARED_DEPARTMENT_ONLY, sharedDepartmentOnly)
                putExtra(EXTRA_IS_EDIT, isEdit)
                putExtra(EXTRA_FEED_ID, feedId)
                putExtra(EXTRA_FEED_INDEX, index)
                putExtra(EXTRA_OPEN_GALLERY, openGallery)
            }
    }
}
