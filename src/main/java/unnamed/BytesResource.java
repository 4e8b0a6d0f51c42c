package unnamed;

public class BytesResource implements Resource2<byte[]> {
    public final byte[] bytes;

    /**
     * The array is kept as passed, not copied; getSize reports its length in bytes.
     */
    public BytesResource(byte[] bytes) {
        ParcelUtils.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
