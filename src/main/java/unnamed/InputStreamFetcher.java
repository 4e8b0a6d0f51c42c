/*
 * Lets Glide reread a stream from its start by buffering it in a pooled buffered stream and
 * marking the beginning. The Factory builds one rewinder per stream, rewindAndGet resets to the
 * mark before each use, and cleanup releases the buffers.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream wrapped;

    @Override
    public void cleanup() {
        this.wrapped.release();
    }

    @Override
    public InputStream rewindAndGet() throws IOException {
        // Goes back to the mark set in the constructor; reading past the mark limit first can make
        // reset throw an IOException.
        this.wrapped.reset();
        return this.wrapped;
    }

    public InputStreamFetcher(InputStream wrapped, ArrayPool pool) {
        this.wrapped = new RecyclableBufferedInputStream(wrapped, pool);

        // Mark limit is 5 * 1024 * 1024 = 5,242,880 bytes, the most that can be read and still
        // rewound.
        this.wrapped.mark(5 * 1024 * 1024);
    }

    public static final class Factory implements DataRewinder.Factory {
        public final ArrayPool pool;

        public Factory(ArrayPool pool) {
            this.pool = pool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataRewinder build(Object object) {
            // Casts without checking, so callers must pass an InputStream, matching getDataClass.
            return new InputStreamFetcher((InputStream) object, pool);
        }
    }
}
