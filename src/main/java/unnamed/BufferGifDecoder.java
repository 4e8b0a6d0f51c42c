/*
 * Decodes an animated image held in a ByteBuffer into a drawable resource that shows its first
 * frame and keeps a frame decoder for the later frames. handles accepts a buffer only when
 * animation is not disabled in the options and the header parsers classify it as GIF. decode
 * borrows a parse state from a shared pool, points it at a read-only little-endian view of the
 * buffer and hands it to decodeGif. decodeGif parses the header, picks a power-of-two sample size
 * and a bitmap config, then decodes and wraps the first frame; the borrowed state returns to the
 * pool in every outcome.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * Decodes {@link GifFrameDrawable}s from {@link ByteBuffer}s.
 */
public class BufferGifDecoder implements ResourceDecoder {

    private static final String TAG = "BufferGifDecoder";
    public static final GifDecoderFactory FACTORY = new GifDecoderFactory();
    /**
     * Shared by every instance, since the constructor always assigns it; decode locks on this
     * object and release is synchronized on it, so taking and returning states never interleave.
     */
    public static final GifStatePool POOL = new GifStatePool();

    public final Context appContext;
    public final List<ImageHeaderParser> parsers;
    public final GifStatePool pool;
    public final GifDecoderFactory decoderFactory;
    public final GifBitmapProvider bitmapProvider;

    @Override
    public Resource2 decode(
            Object source, int width, int height, EncodeOptions options)
            throws IOException {
        ByteBuffer buffer = (ByteBuffer) source;

        final GifStatePool gifStatePool = pool;
        GifDecoderState gifDecoderState;
        synchronized (gifStatePool) {
            gifDecoderState = gifStatePool.buffers.poll();
            if (gifDecoderState == null) {
                gifDecoderState = new GifDecoderState();
            }

            gifDecoderState.rawData = null;
            Arrays.fill(gifDecoderState.block, (byte) 0);
            gifDecoderState.header = new GifHeader();
            gifDecoderState.blockSize = 0;
            // asReadOnlyBuffer gives a view that shares the content but has its own position, so
            // parsing from position 0 does not move the caller's buffer; little-endian order
            // matches how GIF stores multi-byte fields.
            gifDecoderState.rawData = buffer.asReadOnlyBuffer();
            ((Buffer) gifDecoderState.rawData).position(0);
            gifDecoderState.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }

        try {
            return decodeGif(buffer, width, height, gifDecoderState, options);
        } finally {
            // Runs even when decoding throws or returns null; release clears rawData and header so
            // a pooled state does not keep the buffer.
            pool.release(gifDecoderState);
        }
    }

    @Override
    public boolean handles(Object source, EncodeOptions options)
            throws IOException {
        ByteBuffer buffer = (ByteBuffer) source;
        // A null buffer is treated as UNKNOWN and is never handled; when animation is disabled,
        // the header parse is skipped entirely.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && (buffer == null ? ImageHeaderParser.ImageType.UNKNOWN
                : ParcelUtils.getImageType(parsers, new BufferTypeReader(buffer)))
                == ImageHeaderParser.ImageType.GIF;
    }

    public final GifDrawableResource decodeGif(ByteBuffer byteBuffer, int width, int height,
                                   GifDecoderState gifDecoderState, EncodeOptions options) {
        long startTime = ElapsedTime.nowNanos();
        try {
            GifHeader header = gifDecoderState.parseHeader();
            // No frames or a non-zero status means the header could not be parsed, and null tells
            // the caller nothing was produced.
            if (header.frameCount <= 0 || header.status != 0) {

                // If we couldn't decode the GIF, we will end up with a frame count of 0.
                return null;
            }

            Bitmap.Config config = options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565
                    ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

            // Largest whole downscale that still covers the requested size, rounded down to a
            // power of two: 400x400 for 100x100 gives 4, 300x300 gives 3 then 2, and a target
            // larger than the image gives 0, raised to 1; width and height must be non-zero
            // because they divide.
            int sampleSize = Math.min(header.height / height, header.width / width);
            sampleSize = sampleSize == 0 ? 0 : Integer.highestOneBit(sampleSize);
            sampleSize = Math.max(1, sampleSize);

            Log.isLoggable(TAG, Log.VERBOSE);
            GifDecoderFactory gifDecoderFactory = decoderFactory;
            GifBitmapProvider bitmapProvider = this.bitmapProvider;
            if (gifDecoderFactory == null) {
                throw null;
            }
            GifFrameDecoder frameDecoder = new GifFrameDecoder(bitmapProvider, header, byteBuffer, sampleSize);
            frameDecoder.setDefaultBitmapConfig(config);
            // Advances the pointer one step modulo the frame count, so nextFrame decodes the frame
            // at that new position as the one shown first.
            frameDecoder.framePointer = (frameDecoder.framePointer + 1) % frameDecoder.header.frameCount;
            Bitmap firstFrame = frameDecoder.nextFrame();

            if (firstFrame == null) {
                return null;
            }

            UnitTransformation unitTransformation = (UnitTransformation) UnitTransformation.INSTANCE;
            GifFrameDrawable drawable =
                    new GifFrameDrawable(appContext, frameDecoder, unitTransformation, width, height,
                            firstFrame);
            return new GifDrawableResource(drawable);
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                ElapsedTime.elapsedMillis(startTime);
            }
        }
    }

    public static class GifDecoderFactory {

        public GifDecoderFactory() {
        }

    }

    public static class GifStatePool {
        public final Queue<GifDecoderState> buffers = QueueUtil.createQueue(0);

        public synchronized void release(GifDecoderState state) {
            state.rawData = null;
            state.header = null;
            buffers.offer(state);
        }
    }

    /**
     * Constructor for BufferGifDecoder.
     *
     * @param context         the context whose application context is kept
     * @param parsers         the list of image header parsers
     * @param bitmapPool      the bitmap pool
     * @param bufferPool the buffer pool
     */
    public BufferGifDecoder(Context context, List<ImageHeaderParser> parsers,
                            BitmapPool bitmapPool, BufferPool bufferPool) {
        this.appContext = context.getApplicationContext();
        this.parsers = parsers;
        this.decoderFactory = FACTORY;
        this.bitmapProvider = new GifBitmapProvider(bitmapPool, bufferPool);
        this.pool = POOL;
    }
}
