package unnamed;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a byte stream through an 8192-byte buffer. Only US_ASCII is accepted, so each
 * byte is one character.
 */
public class LineReader implements Closeable {
	public final InputStream in;
	public final Charset charset;
	public byte[] buffer;
	public int pos;
	public int end;

	/**
	 * A null charset throws NullPointerException; any charset other than StandardCharsets.US_ASCII
	 * throws IllegalArgumentException.
	 */
	public LineReader(InputStream in, Charset charset) {
		if (charset == null) {
			throw new NullPointerException();
		} else if (!charset.equals(StandardCharsets.US_ASCII)) {
			throw new IllegalArgumentException("Unsupported encoding");
		} else {
			this.in = in;
			this.charset = charset;
			this.buffer = new byte[8192];
		}
	}

	/**
	 * Closes the reader, releasing any system resources associated with it. Once the reader has been closed, further
	 * {@link #readLine()} calls will throw an IOException.
	 */
	@Override
	public void close() throws IOException {
		// Locks the same stream as readLine. A null buffer marks the reader closed, so a second
		// close does nothing.
		synchronized (in) {
			if (buffer != null) {
				buffer = null;
				in.close();
			}
		}
	}

	/**
	 * Reads the next line of text from the underlying stream.
	 *
	 * @return the text from the line not including the line-termination character(s).
	 * @throws IOException for underlying {@code InputStream} errors or at the end of the stream.
	 */
	public String readLine() throws IOException {
		synchronized (in) {
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			}

			// Read more data if we are at the end of the buffered data.
			if (pos >= end) {
				fillBuffer();
			}
			// Try to find LF in the buffered data and return the line if successful.
			for (int i = pos; i != end; ++i) {
				if (buffer[i] == '\n') {
					// For CRLF the '\r' before '\n' is dropped. The i != pos check keeps the
					// look-back inside the current line.
					int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
					String res = new String(buffer, pos, lineEnd - pos, charset.name());
					pos = i + 1;
					return res;
				}
			}

			// Let's anticipate up to 80 characters on top of those already read.
			 ByteArrayOutputStream out = new ByteArrayOutputStream(
					end - pos + 80 ) {
				@Override public String toString() {
					// A '\r' can end up as the last byte collected before '\n', so it is stripped
					// here.
					int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
					try {
						return new String(buf, 0, length, charset.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e);
					}
				}
			};

			while (true) {
				out.write(buffer, pos, end - pos);
				// Mark unterminated line in case fillBuffer throws EOFException or IOException.
				end = -1;
				fillBuffer();
				// Try to find LF in the buffered data and return the line if successful.
				for (int i = pos; i != end; ++i) {
					if (buffer[i] == '\n') {
						// When '\n' is the first byte of the refilled buffer, nothing more is
						// copied.
						if (i != pos) {
							out.write(buffer, pos, i - pos);
						}
						pos = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

	/**
	 * Throws EOFException at end of stream. Bytes after the last '\n' are therefore not returned
	 * as a line.
	 */
	public final void fillBuffer() throws IOException {
		int result = in.read(buffer, 0, buffer.length);
		if (result == -1) {
			throw new EOFException();
		}
		pos = 0;
		end = result;
	}
}
