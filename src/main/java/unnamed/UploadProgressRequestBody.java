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
 * A receipt picture sent as a multipart part that reports how much of it has gone out: an ongoing
 * progress notification while it is written, a finished one when all of it is out, and a failure
 * notice (which reopens the receipt's form) when writing it fails.
 */
public final class UploadProgressRequestBody extends RequestBody {
    private static final int CHUNK = 2048;

    /** Shows the upload's notifications; the upload service implements it. */
    public interface UploadListener {
        void showUploadNotification(int notifyId, String title, String text, int maxProgress, int progress, int icon, int largeIcon, boolean ongoing, int intentType, ReceiptUploadRequest3 failedReceiptData);

        void notifyUploadFailed(int notifyId, String receiptId, Image receipt, ReceiptUploadRequest3 failedReceiptData);
    }

    public final File file;
    public final UploadListener listener;
    public final int notifyId;
    public final String title;
    public final String receiptNumber;
    public final int intentType;
    public final ReceiptUploadRequest3 request;

    public UploadProgressRequestBody(File file, UploadListener listener, int notifyId, String title, String receiptNumber, int intentType, ReceiptUploadRequest3 request) {
        this.file = file;
        this.listener = listener;
        this.notifyId = notifyId;
        this.title = title;
        this.receiptNumber = receiptNumber;
        this.intentType = intentType;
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
                    listener.showUploadNotification(notifyId, title, receiptNumber, 100, percent,
                            android.R.drawable.stat_sys_upload, android.R.drawable.stat_sys_upload, true, intentType, request);
                }
            }
        } catch (IOException e) {
            listener.notifyUploadFailed(notifyId, receiptNumber, new Image(0, file.getName(), request.imagePath), request);
            throw e;
        }
        listener.showUploadNotification(notifyId, title, receiptNumber, 100, 100,
                android.R.drawable.stat_sys_upload_done, android.R.drawable.stat_sys_upload_done, false, intentType, request);
    }
}
