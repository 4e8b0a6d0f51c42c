/*
 * Declares a byte source that is also a ReadableByteChannel and exposes a read buffer. Callers can
 * check for exhaustion or require a size, and read bytes, shorts, ints and longs, including Le
 * variants. They can also read UTF-8 or charset strings, lines, byte arrays and byte strings, skip
 * bytes, search for a byte, compare a range, or drain everything into a sink.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteBufferSource extends ReadableSource, ReadableByteChannel
{
    boolean isExhausted() throws IOException;

    byte[] readByteArrayOf(long sum) throws IOException;

    short readShortLe() throws IOException;

    String readUtf8(long offset) throws IOException;

    long readAll(ByteSink bufferedSink) throws IOException;

    void require(long size) throws IOException;

    long indexOf(byte b) throws IOException;

    ReadBuffer buffer();

    boolean rangeEquals(long off, ByteSequence other) throws IOException;

    long readLong() throws IOException;

    String readString(Charset charset) throws IOException;

    InputStream inputStream();

    ByteSequence readByteString(long offset) throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    void skip(long read) throws IOException;

    String readUtf8Line() throws IOException;

    byte[] readByteArray() throws IOException;

    int readIntLe() throws IOException;
}
