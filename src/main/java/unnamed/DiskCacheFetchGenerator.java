/*
 * Tries to serve a request from the disk cache. startNext walks the source cache keys in order and
 * looks each one up under a SourceCacheKey built with the request signature. For the first hit it
 * tries that file's loaders until one can start a fetch. Results arrive through onDataReady or
 * onLoadFailed, which report them to the task callback tagged DATA_DISK_CACHE with the key of the
 * current hit. cancel stops the fetcher from the most recent load result.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class DiskCacheFetchGenerator implements CancellableTask, Fetcher.Callback<Object> {
    public DiskCacheFetchGenerator(DataFetcherRequest<?> dataFetcherRequest, CancellableTask.TaskCallback taskCallback) {
        this(dataFetcherRequest.getCacheKeys(), dataFetcherRequest, taskCallback);
    }

    public DiskCacheFetchGenerator(List<CacheKey> list, DataFetcherRequest<?> dataFetcherRequest, CancellableTask.TaskCallback cb) {
        // Starts at -1 so that the first increment in startNext selects key 0.
        this.sourceIdIndex = -1;
        this.sourceKeys = list;
        this.helper = dataFetcherRequest;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        while (true) {
            List<DataLoader<File, ?>> list = this.modelLoaders;
            // Loaders left over for the current cache file are tried before moving on to the next
            // key.
            if (list != null && this.modelLoaderIndex < list.size()) {
                this.loadData = null;
                boolean started = false;
                // The index moves past each loader as it is tried, so a later call resumes after
                // the last loader attempted.
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List<DataLoader<File, ?>> list2 = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    DataLoader<File, ?> modelLoader = list2.get(i);
                    File file = this.cacheFile;
                    DataFetcherRequest<?> dataFetcherRequest = this.helper;
                    this.loadData = modelLoader.load(file, dataFetcherRequest.width, dataFetcherRequest.height, dataFetcherRequest.options);
                    // A loader is used only if it returned a result and the request has a load
                    // path for that fetcher's data class; otherwise the next loader is tried.
                    if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
                        this.loadData.fetcher.fetch(this.helper.priority, this);
                        started = true;
                    }
                }
                // If every remaining loader was rejected, this returns false without trying later
                // keys; the next call finds the list used up and moves on to the next key.
                return started;
            }
            this.sourceIdIndex++;
            // Example with two keys: a miss on key 0 leaves cacheFile null and the loop moves to
            // key 1; a miss there makes the index 2, so startNext returns false.
            if (this.sourceIdIndex >= this.sourceKeys.size()) {
                return false;
            }
            CacheKey key = this.sourceKeys.get(this.sourceIdIndex);
            SourceCacheKey sourceCacheKey = new SourceCacheKey(key, this.helper.signature);
            this.cacheFile = this.helper.getDiskCache().get(sourceCacheKey);
            File file2 = this.cacheFile;
            // Only a hit replaces the current key and loader list; on a miss the old, used-up list
            // stays and the loop advances again.
            if (file2 != null) {
                this.currentKey = key;
                this.modelLoaders = this.helper.context.registry.getLoaders(file2);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public void onDataReady(Object obj) {
        // The current key is passed in both key positions of onSuccess.
        this.callback.onSuccess(this.currentKey, obj, this.loadData.fetcher, DataSourceType.DATA_DISK_CACHE, this.currentKey);
    }

    @Override
    public void onLoadFailed(Exception exc) {
        this.callback.onFailure(this.currentKey, exc, this.loadData.fetcher, DataSourceType.DATA_DISK_CACHE);
    }

    @Override
    public void cancel() {
        DataLoader.LoadResult<?> loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    public CacheKey currentKey;
    public final CancellableTask.TaskCallback callback;
    public File cacheFile;
    public final DataFetcherRequest<?> helper;
    /**
     * Volatile, so cancel sees the result most recently assigned by startNext even when it is
     * called from another thread.
     */
    public volatile DataLoader.LoadResult<?> loadData;
    public List<DataLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public final List<CacheKey> sourceKeys;
    public int sourceIdIndex;
}
