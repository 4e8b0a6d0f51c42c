/*
 * Holds the full-screen photo screen's state and the RxJava consumers that finish a photo
 * download. On success, the consumer writes the response body into FeedPhotosViewModel.directory.
 * It then clears loading and posts the saved file and a success message. The error consumer clears
 * loading and passes the throwable to handleError. Both consumers reach the screen only through
 * the view model they are given.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.root.cerra_rewards.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import java.io.File

/*
 * A post's photos full screen (FeedPhotosActivity): the screen's and each photo's view model, and
 * the answers of a download.
 */

/**
 * The photos shown (the first to show and the addresses), and where downloads are saved.
 */
class FeedPhotosViewModel(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    contextHolder: ContextHolder,
    val feedRepository: FeedRepository,
    /** The folder downloaded photos are saved in. */
    val directory: File
) : BaseViewModel2(schedulerProvider, compositeDisposable, contextHolder) {
    @JvmField
    val photos = MutableLiveData<androidx.core.util.Pair<Int, List<String>>>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    /** The last photo saved. */
    val savedFile = MutableLiveData<File>()

    override fun loadData() {
        // Nothing is fetched here; loadData only puts loading in its idle state and leaves photos
        // for the screen to set.
        loading.value = false
    }
}

/** A photo's page: its address, and the top bar that hides a moment after it shows. */
class PhotoViewModel(schedulerProvider: SchedulerProvider, disposables: CompositeDisposable, contextHolder: ContextHolder) :
    BaseItemViewModel<String>(disposables) {
    /**
     * imageUrl and currentImageUrl are both feed itself, so they always hold the same address.
     */
    @JvmField
    val imageUrl: LiveData<String> = feed
    @JvmField
    val currentImageUrl: LiveData<String> = feed
    /**
     * Emits true for every new address, whatever the address is.
     */
    @JvmField
    val topViewEvent: LiveData<Boolean> = feed.map { true }
}

/** A downloaded photo: saved in the screen's folder under the name of its address. */
class DownloadSuccessConsumer<T>(private val viewModel: FeedPhotosViewModel, private val url: String) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        // mkdirs creates any missing folders and does nothing when they already exist.
        viewModel.directory.mkdirs()
        // The name is the address's last path segment without its query: ".../p/a1.jpg?w=800"
        // gives "a1.jpg", and an address ending in "/" gives the fallback name.
        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "photo.jpg" }
        // A photo with the same name replaces the earlier file.
        val file = File(viewModel.directory, name)
        // use closes both streams even if copying throws; loading is cleared only after the copy
        // has finished.
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        viewModel.loading.value = false
        viewModel.savedFile.value = file
        // The success message travels on the error LiveData as a SUCCESS resource that carries a
        // string id.
        viewModel.errorResIdLiveData.value = Resource(Status2.SUCCESS, R.string.feed_photo_saved, null)
    }
}

class DownloadErrorConsumer<T>(private val viewModel: FeedPhotosViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // loading is cleared first, so the screen leaves its loading state whatever handleError
        // does.
        viewModel.loading.value = false
        viewModel.handleError(error)
    }
}
