/*
 * The ReceiptUploadRequest2 counterpart of the receipt uploader. NotifyingFileBody's two hooks
 * become ProgressListener calls, using the notification id, title, receipt number, type and
 * request that the superclass keeps.
 */
package unnamed;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;

/**
 * A flexi-benefit claim's picture sent as a multipart part that reports its progress
 * ({@link NotifyingFileBody}) through the
 * upload service's listener.
 */
public final class UploadRequestBody extends NotifyingFileBody<ReceiptUploadRequest2> {
    /** Shows the upload's notifications; the upload service implements it. */
    public interface ProgressListener {
        void showNotification(int notificationId, String title, String text, int progressMax, int progress, int smallIcon, int largeIcon, boolean ongoing, int type, ReceiptUploadRequest2 failedRequest);

        void showUploadError(int notificationId, String receiptNumber, Image image, ReceiptUploadRequest2 failedRequest);
    }

    public final ProgressListener listener;

    public UploadRequestBody(File file, ProgressListener listener, int notificationId, String title, String receiptNumber, int type, ReceiptUploadRequest2 request) {
        super(file, notificationId, title, receiptNumber, type, request);
        this.listener = listener;
    }

    @Override
    protected void showProgress(int progress, int icon, boolean ongoing) {
        // Percent progress out of 100. The one icon fills both icon slots, and receiptNumber is
        // the body text.
        listener.showNotification(notifyId, title, receiptNumber, 100, progress, icon, icon, ongoing, intentType, request);
    }

    @Override
    protected void showFailure() {
        // The Image is made with id 0 from the file's name and request.imagePath, and is passed to
        // the error call with the failed request.
        listener.showUploadError(notifyId, receiptNumber, new Image(0, file.getName(), request.imagePath), request);
    }
}
