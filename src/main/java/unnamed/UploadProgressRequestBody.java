/*
 * Adapts NotifyingFileBody's progress and failure hooks into UploadListener calls for a
 * ReceiptUploadRequest3 upload. The superclass holds the file and the notification fields:
 * notifyId, title, receiptNumber, intentType and request. This class only maps each hook onto one
 * listener call.
 */
package unnamed;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;

/**
 * A receipt picture sent as a multipart part that reports its progress ({@link NotifyingFileBody}) through
 * the upload service's listener.
 */
public final class UploadProgressRequestBody extends NotifyingFileBody<ReceiptUploadRequest3> {
    /** Shows the upload's notifications; the upload service implements it. */
    public interface UploadListener {
        void showUploadNotification(int notifyId, String title, String text, int maxProgress, int progress, int icon, int largeIcon, boolean ongoing, int intentType, ReceiptUploadRequest3 failedReceiptData);

        void notifyUploadFailed(int notifyId, String receiptId, Image receipt, ReceiptUploadRequest3 failedReceiptData);
    }

    public final UploadListener listener;

    public UploadProgressRequestBody(File file, UploadListener listener, int notifyId, String title, String receiptNumber, int intentType, ReceiptUploadRequest3 request) {
        super(file, notifyId, title, receiptNumber, intentType, request);
        this.listener = listener;
    }

    @Override
    protected void showProgress(int progress, int icon, boolean ongoing) {
        // Progress is reported against a fixed maximum of 100. The single icon fills both the
        // small and large icon slots, and the receipt number becomes the notification text.
        listener.showUploadNotification(notifyId, title, receiptNumber, 100, progress, icon, icon, ongoing, intentType, request);
    }

    @Override
    protected void showFailure() {
        // Builds an image-picker Image with id 0 from the file's name and the request's imagePath.
        // The listener gets the picture together with the request that failed.
        listener.notifyUploadFailed(notifyId, receiptNumber, new Image(0, file.getName(), request.imagePath), request);
    }
}
