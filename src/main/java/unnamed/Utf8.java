package unnamed;

/**
 * Utility methods for UTF-8, Java strings, and byte arrays.
 *
 */
public final class Utf8 {

    /**
     * The extra bytes counted for a char at or above U+0800.
     */
    private static final int BYTES_PER_CHAR_TWO = 2;

    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}. For a string, this
     * method is equivalent to {@code string.getBytes(UTF_8).length}, but is more efficient in both
     * time and space.
     *
     * @throws UnpairedSurrogateException if {@code sequence} contains ill-formed UTF-16 (unpaired
     * surrogates)
     */
    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        // Starts at one byte per UTF-16 char, so the loops below add only the extra bytes.
        int utf8Length = utf16Length;
        int i = 0;

        // This loop skips pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop handles chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 when c is above 0x7F, because the difference is negative,
                // and 0 otherwise. For example, c = 0xE9 adds 1, for 2 bytes in total.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // encodedLengthGeneral counts the extra bytes from i to the end, so this loop must
                // stop.
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x expansion
            throw new IllegalArgumentException("UTF-8 length does not fit in int: "
                    + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    private static int encodedLengthGeneral(CharSequence sequence, int start) {
        int utf16Length = sequence.length();
        int utf8Length = 0;
        for (int i = start; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                utf8Length += (0x7f - c) >>> 31; // branch free!
            } else {
                // A char at or above U+0800 takes 3 bytes, 2 of them extra. A valid surrogate pair
                // also adds 2, which with its two base bytes makes 4, and i++ skips the low
                // surrogate.
                utf8Length += BYTES_PER_CHAR_TWO;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    int cp = Character.codePointAt(sequence, i);
                    if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        throw new UnpairedSurrogateException(i, utf16Length);
                    }
                    i++;
                }
            }
        }
        return utf8Length;
    }

    /**
     * UnsafeProcessor is used only when partialScanIsOptimized() holds; otherwise SafeProcessor is
     * used.
     */
    public static final Utf8Coder processor =
            partialScanIsOptimized()
                    ? (RuntimeInfo.isAndroidRuntime()
                    ? new SafeProcessor()
                    : new UnsafeProcessor())
                    : new SafeProcessor();


    /**
     * Returns whether the bytes from {@code index} up to {@code limit} are well-formed UTF-8.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // The scan starts from state 0, meaning no pending bytes, and only a final state of 0
        // counts as valid.
        return processor.partialIsValidUtf8(0, bytes, index, limit) == 0;
    }

    /**
     * Returns the pending state for a sequence that starts at {@code index - 1} and is cut off at
     * {@code limit}, or -1 if it cannot be valid.
     */
    public static int partialStateAt(byte[] bytes, int index, int limit) {
        byte b0 = bytes[index - 1];
        // limit - index is the number of bytes after the lead byte at index - 1. It may be 0, 1 or
        // 2; anything else throws AssertionError.
        switch (limit - index) {
            case 0:
                return incompleteOneByte(b0);
            case 1:
                return incompleteTwoBytes(b0, bytes[index]);
            case 2:
                return incompleteThreeBytes(b0, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    private static boolean partialScanIsOptimized() {
        return MemoryAccess.hasUnsafe
                && MemoryAccess.isLittleEndian
                && !RuntimeInfo.isAndroidRuntime();
    }

    /**
     * Returns the lead byte as a pending state, or -1 if it is above 0xF4.
     */
    public static int incompleteOneByte(int b1) {
        // Compared as signed bytes, (byte) 0xF4 is -12. So 0xF5..0xFF (-11..-1) give -1, and so do
        // ASCII bytes 0x00..0x7F, which are positive.
        return (b1 > (byte) 0xF4) ? -1 : b1;
    }

    /**
     * Packs two bytes into a pending state, or returns -1 if they cannot start a valid sequence.
     */
    public static int incompleteTwoBytes(int b1, int b2) {
        // Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so anything above (byte)
        // 0xBF is rejected.
        if (b1 <= (byte) 0xF4 && b2 <= (byte) 0xBF) {
            // b1 goes in the low byte and b2 is shifted by 8. Example: b1 = (byte) 0xE2 and b2 =
            // (byte) 0x82 give 0x7DE2.
            return (b1 ^ (b2 << 8));
        } else {
            return -1;
        }
    }

    /**
     * Packs three bytes into a pending state, or returns -1 if they cannot start a valid sequence.
     */
    public static int incompleteThreeBytes(int b1, int b2, int b3) {
        return (b1 <= (byte) 0xF4 && b2 <= (byte) 0xBF && b3 <= (byte) 0xBF)
                ? b1 ^ (b2 << 8) ^ (b3 << 16) : -1;
    }
}
