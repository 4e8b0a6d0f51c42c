/*
 * Downloads every receipt attachment on the IO dispatcher and turns each local file into an
 * `UploadDocumentModel` appended to the fragment's `documents`, in attachment order. A progress
 * HUD is shown on the caller's dispatcher before the loop and dismissed after it. All shared state
 * lives on the fragment: `progressHud`, `documents`, `originalDocuments` and `documentAdapter`.
 * The adapter is refreshed only once, after every download has finished.
 */
package unnamed

import android.net.Uri
import com.root.cerra_rewards.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit.ProgressHUD
import unnamed.LedReceiptDetailsResponse.ReceiptAttachment
import java.io.File

class LedReceiptAttachmentLoader(
    private val fragment: ReceiptFormFragment,
    private val attachments: ArrayList<ReceiptAttachment>
) {

    suspend operator fun invoke() {

        fragment.progressHud = ProgressHUD.show(
            fragment.mContext, fragment.getString(R.string.please_wait),
            true, false, null
        )

        for (image in attachments) {

            val document = image.attachment

            // Takes the last three characters, so "receipt.PNG" gives "PNG", which matches below
            // case-insensitively.
            val fileExtension = document.substring(document.length - 3)

            // Both branches download the same way; they differ only in the boolean passed to the
            // model: false for jpg/png, true for anything else.
            val uploadDocumentModel = if (fileExtension.equals("jpg", true) ||
                fileExtension.equals("png", true)
            ) {

                withContext(Dispatchers.IO)
                {

                    val filedownloadedPath = fragment.downloadFile(document)

                    val imageUri: Uri = Uri.fromFile(File(filedownloadedPath))

                    UploadDocumentModel(imageUri, false, image.id)
                }


            } else {

                withContext(Dispatchers.IO)
                {

                    val filedownloadedPath = fragment.downloadFile(document)

                    val imageUri: Uri = Uri.fromFile(File(filedownloadedPath))

                    UploadDocumentModel(imageUri, true, image.id)
                }


            }

            fragment.documents.add(uploadDocumentModel)

        }

        // Appends the whole of `documents`, including any entries it held before this call.
        fragment.originalDocuments.addAll(fragment.documents)

        val pdialog = fragment.progressHud
        // Dismisses only if the HUD is still showing.
        pdialog?.let {
            if (it.isShowing) it.dismiss()
        }

        fragment.documentAdapter?.notifyDataSetChanged()

    }
}
