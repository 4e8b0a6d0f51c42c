/*
 * Downloads the image named by the "invoice_image" argument on the IO dispatcher and stores its
 * local path in `fragment.imagePath`. Back on the caller's dispatcher, Glide then loads that path
 * into `ivReceiptPic`.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LedReceiptImageLoader(private val fragment: ReceiptFormFragment) {

    suspend operator fun invoke() {

        withContext(Dispatchers.IO) {

            fragment.arguments?.let {

                it.getString("invoice_image")?.let { imageUrl ->

                    fragment.imagePath = fragment.downloadFile(imageUrl)

                }
            }
        }

        // If the argument is absent, `imagePath` keeps its previous value. The fragment's view
        // must already exist, or `!!` throws.
        Glide.with(fragment.mContext).load(fragment.imagePath).into(
            fragment.view
                !!.findViewById<ImageView>(R.id.ivReceiptPic)
        )
    }
}
