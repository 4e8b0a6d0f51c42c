/*
 * Holds a message's default instance, info string and object table, and decodes an int of flags
 * from the start of the string. getSyntax and isMessageSetWireFormat both read that int.
 */
package unnamed;

public final class RawMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are stored in the leading chars of the info string, 13 bits per char above 0xD800.
        char first = info.charAt(0);
        // Example: a first char of 0x0003 gives flags 3, so getSyntax returns 1 and
        // isMessageSetWireFormat returns true; chars 0xE001 then 0x0002 give 1 | (2 << 13) =
        // 0x4001. An empty info string throws at charAt(0).
        if (first < 0xD800) {
            this.flags = first;
        } else {
            int result = first & 0x1fff;
            int shift = 13;
            int index = 1;
            char c;
            while ((c = info.charAt(index++)) >= 0xD800) {
                result |= (c & 0x1fff) << shift;
                shift += 13;
            }
            this.flags = result | (c << shift);
        }
    }

    @Override
    public final int getSyntax() {
        return (flags & 0x1) == 0x1 ? 1 : 2;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        return (flags & 0x2) == 0x2;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return defaultInstance;
    }
}
