package unnamed;

public interface ResourceTranscoder<Z, R>
{
    /**
     * Produces a holder of the target type from the source holder, using the given options.
     */
    ResourceHolder<R> transcode(final ResourceHolder<Z> p0, final EncodeOptions p1);
}
