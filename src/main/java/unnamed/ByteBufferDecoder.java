/*
 * Adapts a ByteBuffer source to the stream-based decoder: the buffer is wrapped as an InputStream
 * and passed to the StreamDecoder with the requested size, the options and its default flags.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferDecoder implements ResourceDecoder {
    public final StreamDecoder decoder;

    public ByteBufferDecoder (StreamDecoder decoder){
        this.decoder=decoder;
    }

    @Override
    public Resource2 decode(Object source, int width, int height, EncodeOptions options) throws IOException {
        InputStream stream = ByteBufferUtils.toStream((ByteBuffer) source);
        return decoder.decodeStream(stream, width, height, options, StreamDecoder.DEFAULT_FLAGS);
    }

    @Override
    public boolean handles(Object source, EncodeOptions options) throws IOException {
        // Reports true for every ByteBuffer without looking at its contents; any other source type
        // fails on this cast.
        ByteBuffer buf = (ByteBuffer) source;
        return true;
    }
}
