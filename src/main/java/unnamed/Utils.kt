package unnamed

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Helpers of the feed's rows.
 */
object Utils {
    /** A dependency the row's component must have: the value itself, or a NullPointerException with the message. */
    @JvmStatic
    fun <T> requirePollApi(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /**
     * A picture of a post: rounded corners of radius pixels over the options given; centerCrop also
     * crops it to the view first.
     */
    @JvmStatic
    fun <T> applyRequestOptions(radius: Int, options: RequestOptions, centerCrop: Boolean,
                                request: RequestBuilder<T>): RequestBuilder<T> =
        request.apply(if (centerCrop) options.transform(CenterCrop(), RoundedCorners(radius))
                      else options.transform(RoundedCorners(radius)))
}
