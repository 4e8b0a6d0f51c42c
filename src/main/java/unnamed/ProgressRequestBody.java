/*
 * A file request body that reports upload progress and failure for one of two receipt flows. Each
 * constructor sets exactly one of listener and callback and passes the matching request to
 * NotifyingFileBody. showProgress and showFailure check which one is set and cast the stored
 * request to that flow's type. Progress is always reported against a maximum of 100, with the same
 * icon used as both small and large icon.
 */
package unnamed;

import android.os.Parcelable;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;

/**
 * A receipt's picture sent as a multipart part that reports its progress
 * ({@link NotifyingFileBody}) through the upload service's listener: a benefit claim's
 * ({@link UploadProgressListener}) or a multi-item receipt's ({@link ProgressCallback}).
 */
public final class ProgressRequestBody extends NotifyingFileBody<Parcelable> {
    /** Shows the upload's notifications; the upload service implements it. */
    public interface UploadProgressListener {
        void showNotification(int notificationId, String contentTitle, String content, int maxProgress, int progress, int smallIcon, int largeIcon, boolean indefinate, int actionType, ReceiptUploadRequest failedRequest);

        void showUploadError(int position, String receiptNumber, Image image, ReceiptUploadRequest failedRequest);
    }

    /** Shows the multi-item receipt upload's notifications; its upload service implements it. */
    public interface ProgressCallback {
        void showNotification(int notificationId, String title, String messageBody, int total, int progress, int smallIcon, int largeIcon, boolean isOngoing, int id, LedReceiptUploadRequestModel requestModel);

        void showUploadError(int notificationId, String receiptNo, Image item, LedReceiptUploadRequestModel requestModel);
    }

    public final UploadProgressListener listener;
    public final ProgressCallback callback;

    /**
     * Benefit claim flow: the request must be a ReceiptUploadRequest, because showFailure reads
     * its imagePath.
     */
    public ProgressRequestBody(File file, UploadProgressListener listener, int notificationId, String title, String receiptNumber, int actionType, ReceiptUploadRequest request) {
        super(file, notificationId, title, receiptNumber, actionType, request);
        this.listener = listener;
        this.callback = null;
    }

    /**
     * Multi-item flow: callback must not be null, because the else branches call it without a
     * check.
     */
    public ProgressRequestBody(File file, ProgressCallback callback, int notificationId, String title, String receiptNumber, int actionType, LedReceiptUploadRequestModel request) {
        super(file, notificationId, title, receiptNumber, actionType, request);
        this.listener = null;
        this.callback = callback;
    }

    @Override
    protected void showProgress(int progress, int icon, boolean ongoing) {
        if (listener != null) {
            // Example: progress 40 with ongoing true shows 40 of 100 under the receipt number,
            // with intentType passed as the action type.
            listener.showNotification(notifyId, title, receiptNumber, 100, progress, icon, icon, ongoing, intentType, (ReceiptUploadRequest) request);
        } else {
            callback.showNotification(notifyId, title, receiptNumber, 100, progress, icon, icon, ongoing, intentType, (LedReceiptUploadRequestModel) request);
        }
    }

    @Override
    protected void showFailure() {
        if (listener != null) {
            // The failure hands back a new Image with id 0, the uploaded file's name and the path
            // kept in the request.
            listener.showUploadError(notifyId, receiptNumber, new Image(0, file.getName(), ((ReceiptUploadRequest) request).imagePath), (ReceiptUploadRequest) request);
        } else {
            LedReceiptUploadRequestModel led = (LedReceiptUploadRequestModel) request;
            callback.showUploadError(notifyId, receiptNumber, new Image(0, file.getName(), led.img), led);
        }
    }
}
