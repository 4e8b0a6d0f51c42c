package unnamed;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A flexi-benefit claim's picture sent as a multipart part that reports how much of it has gone
 * out: an ongoing progress notification while it is written, a finished one when all of it is
 * out, and a failure notice (which reopens the claim's form) when writing it fails.
 */
public final class UploadRequestBody extends RequestBody {
    private static final int CHUNK = 2048;

    /** Shows the upload's notifications; the upload service implements it. */
    public interface ProgressListener {
        void showNotification(int notificationId, String title, String text, int progressMax, int progress, int smallIcon, int largeIcon, boolean ongoing, int type, ReceiptUploadRequest2 failedRequest);

        void showUploadError(int notificationId, String receiptNumber, Image image, ReceiptUploadRequest2 failedRequest);
    }

    public final File file;
    public final ProgressListener listener;
    public final int notificationId;
    public final String title;
    public final String receiptNumber;
    public final int type;
    public final ReceiptUploadRequest2 request;

    public UploadRequestBody(File file, ProgressListener listener, int notificationId, String title, String receiptNumber, int type, ReceiptUploadRequest2 request) {
        this.file = file;
        this.listener = listener;
        this.notificationId = notificationId;
        this.title = title;
        this.receiptNumber = receiptNumber;
        this.type = type;
        this.request = request;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long sent = 0;
        int shown = -1;
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                int percent = total == 0 ? 100 : (int) (100 * sent / total);
                if (percent != shown) {
                    shown = percent;
                    listener.showNotification(notificationId, title, receiptNumber, 100, percent,
                            android.R.drawable.stat_sys_upload, android.R.drawable.stat_sys_upload, true, type, request);
                }
            }
        } catch (IOException e) {
            listener.showUploadError(notificationId, receiptNumber, new Image(0, file.getName(), request.imagePath), request);
            throw e;
        }
        listener.showNotification(notificationId, title, receiptNumber, 100, 100,
                android.R.drawable.stat_sys_upload_done, android.R.drawable.stat_sys_upload_done, false, type, request);
    }
}
