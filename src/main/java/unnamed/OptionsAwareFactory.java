/*
 * Fetcher of resources that can also build an encode strategy from options.
 */
package unnamed;

public interface OptionsAwareFactory<T> extends Fetcher<Resource2<T>> {
    public EncodeStrategy createWithOptions(EncodeOptions options);
}
