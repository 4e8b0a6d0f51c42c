/*
 * Holds a fetcher together with the data and encode options it works on, as a Loader callback.
 */
package unnamed;

public class FetchTask<DataType> implements Loader.Callback {
    public final Fetcher<DataType> fetcher;
    public final DataType data;
    public final EncodeOptions options;

    public FetchTask(Fetcher<DataType> fetcher, DataType data, EncodeOptions options) {
        this.fetcher = fetcher;
        this.data = data;
        this.options = options;
    }
}
