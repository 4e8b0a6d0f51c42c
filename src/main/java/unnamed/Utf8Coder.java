/*
 * Abstract UTF-8 contract: partial validation that carries an int state across calls, decoding a
 * byte range into a String, and encoding characters into a byte array.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzig;

public abstract class Utf8Coder {
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzig;

    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);
}
