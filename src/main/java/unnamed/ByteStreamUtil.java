package unnamed;

import java.io.InputStream;
import java.util.Queue;

/**
 * Byte stream helpers.
 */
public final class ByteStreamUtil {
    static {
        // Runs once, when the class is loaded.
        new ByteStreamConfig();
    }

    /**
     * Wraps the given {@code InputStream}.
     */
    public static InputStream wrapStream(InputStream inputStream) {
        return new WrappedInputStream(inputStream);
    }

    /**
     * Copies {@code size} bytes from the queued buffers into a new byte array.
     */
    public static byte[] drainBuffers(Queue<byte[]> vb, int size) {
        // Throws if the queue runs out before size bytes are copied. Any bytes left in the last
        // buffer taken are dropped. For example, size 5 from buffers of 3 and 4 bytes copies 3 and
        // then 2.
        byte[] bytesWrite = new byte[size];
        int bytesRemainingToRead = size;
        while(bytesRemainingToRead > 0) {
            byte currentBufferData[] = vb.remove();
            int bytesToWriteInCurrentSegment = Math.min(bytesRemainingToRead,
                    currentBufferData.length);
            System.arraycopy(currentBufferData, 0, bytesWrite, size - bytesRemainingToRead,
                    bytesToWriteInCurrentSegment);
            bytesRemainingToRead -= bytesToWriteInCurrentSegment;
        }
        return bytesWrite;
    }
}
