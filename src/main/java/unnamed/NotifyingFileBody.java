/*
 * OkHttp request body that streams a file in 2048-byte chunks and reports percent progress through
 * abstract hooks that subclasses implement. writeTo reads the file, writes each chunk to the sink,
 * and recomputes the percentage, calling showProgress only when it changes. A read or write error
 * calls showFailure and is rethrown so the call fails. A complete write ends with a final
 * not-ongoing update at 100.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A picture sent as a multipart part that reports how much of it has gone out: an ongoing
 * progress notification while it is written, a finished one when all of it is out, and a failure
 * notice (which reopens the form of the request) when writing it fails. The upload services' own
 * request bodies say through which listener.
 */
public abstract class NotifyingFileBody<R> extends RequestBody {
    private static final int CHUNK = 2048;

    public final File file;
    public final int notifyId;
    public final String title;
    public final String receiptNumber;
    public final int intentType;
    public final R request;

    protected NotifyingFileBody(File file, int notifyId, String title, String receiptNumber, int intentType, R request) {
        this.file = file;
        this.notifyId = notifyId;
        this.title = title;
        this.receiptNumber = receiptNumber;
        this.intentType = intentType;
        this.request = request;
    }

    /** The progress notification: ongoing while writing, finished (100, not ongoing) at the end. */
    protected abstract void showProgress(int progress, int icon, boolean ongoing);

    /** Writing the picture failed. */
    protected abstract void showFailure();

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
                // This is the whole percentage of bytes sent: for example, 5000 of 10000 gives 50.
                // An empty file counts as 100, which avoids dividing by zero.
                int percent = total == 0 ? 100 : (int) (100 * sent / total);
                // Only a changed percentage is reported, so a large file produces at most 101
                // updates rather than one per chunk.
                if (percent != shown) {
                    shown = percent;
                    showProgress(percent, android.R.drawable.stat_sys_upload, true);
                }
            }
        } catch (IOException e) {
            showFailure();
            throw e;
        }
        // This is reached only when the loop ends without an exception, so the done icon never
        // follows a failure notice.
        showProgress(100, android.R.drawable.stat_sys_upload_done, false);
    }
}
