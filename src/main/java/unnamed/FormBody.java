/*
 * Builds an OkHttp request body in application/x-www-form-urlencoded form from parallel lists of
 * already encoded names and values. writeOrCount does both jobs: writeTo streams name=value pairs
 * joined by & into the sink's buffer, and contentLength runs the same loop into a scratch buffer
 * just to measure it.
 */
package unnamed;

import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;

import okhttp3.MediaType;

import okhttp3.RequestBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public final class FormBody extends RequestBody {
	public static final MediaType CONTENT_TYPE = MediaType.get("application/x-www-form-urlencoded");

	public final List<String> encodedNames;
	public final List<String> encodedValues;

	public FormBody(List<String> encodedNames, List<String> encodedValues) {
		this.encodedNames = Util.immutableList(encodedNames);
		this.encodedValues = Util.immutableList(encodedValues);
	}

	@Override
	public MediaType contentType() {
		return CONTENT_TYPE;
	}

	@Override
	public long contentLength() {
		return writeOrCount(null, true);
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		writeOrCount(sink, false);
	}

	/**
	 * Returns 0 when writing; e.g. names [a, bc] and values [1, 2] produce a=1&bc=2, counted as 8
	 * bytes.
	 */
	public final long writeOrCount(@Nullable BufferedSink sink, boolean countBytes) {
		long byteCount = 0L;

		Buffer buffer;
		if (countBytes) {
			buffer = new Buffer();
		} else {
			buffer = sink.buffer();
		}

		// encodedValues must be at least as long as encodedNames; extra values are ignored.
		for (int i = 0, size = encodedNames.size(); i < size; i++) {
			if (i > 0) buffer.writeByte('&');
			buffer.writeUtf8(encodedNames.get(i));
			buffer.writeByte('=');
			buffer.writeUtf8(encodedValues.get(i));
		}

		if (countBytes) {
			byteCount = buffer.size();
			buffer.clear();
		}

		return byteCount;
	}

	public static final class FormBodyBuilder {
		public final List<String> names = new ArrayList<>();
		public final List<String> values = new ArrayList<>();
		public final Charset charset = null;
	}
}
