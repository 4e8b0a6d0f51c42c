/*
 * Lets the image loader turn a File model into a ByteBuffer. The factory builds the loader, and
 * the loader pairs a file-based cache key with a fetcher. The fetcher reads the file through
 * ByteBufferUtil.fromFile and reports either the buffer or the IOException to the callback. Every
 * File is accepted, and results are tagged as local data.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileLoader implements ModelLoader {

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int i, int i2, EncodeOptions options) {
        File file = (File) o;
        // Only the file goes into the key; width, height and options do not affect it.
        return new ModelLoader.LoadData<>(new ObjectKey2(file), new ByteBufferFileFetcher(file));
    }

    @Override
    public boolean handles(Object o) {
        File file = (File) o;
        return true;
    }

    public static final class ByteBufferFileFetcher implements Fetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, Fetcher.DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                result = ByteBufferUtil.fromFile(this.file);
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", Log.DEBUG);

                // The read either fails here or succeeds below, so the callback gets exactly one
                // of the two calls.
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSourceType getDataSource() {
            return DataSourceType.LOCAL;
        }
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteBufferFileLoader();
        }

    }

}
