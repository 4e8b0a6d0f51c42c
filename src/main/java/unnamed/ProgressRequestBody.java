package unnamed;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;

/**
 * A benefit claim's picture sent as a multipart part that reports its progress
 * ({@link NotifyingFileBody}) through the
 * upload service's listener.
 */
public final class ProgressRequestBody extends NotifyingFileBody<ReceiptUploadRequest> {
    /** Shows the upload's notifications; the upload service implements it. */
    public interface UploadProgressListener {
        void showNotification(int notificationId, String contentTitle, String content, int maxProgress, int progress, int smallIcon, int largeIcon, boolean indefinate, int actionType, ReceiptUploadRequest failedRequest);

        void showUploadError(int position, String receiptNumber, Image image, ReceiptUploadRequest failedRequest);
    }

    public final UploadProgressListener listener;

    public ProgressRequestBody(File file, UploadProgressListener listener, int notificationId, String title, String receiptNumber, int actionType, ReceiptUploadRequest request) {
        super(file, notificationId, title, receiptNumber, actionType, request);
        this.listener = listener;
    }

    @Override
    protected void showProgress(int progress, int icon, boolean ongoing) {
        listener.showNotification(notifyId, title, receiptNumber, 100, progress, icon, icon, ongoing, intentType, request);
    }

    @Override
    protected void showFailure() {
        listener.showUploadError(notifyId, receiptNumber, new Image(0, file.getName(), request.imagePath), request);
    }
}
