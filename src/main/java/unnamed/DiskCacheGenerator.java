/*
 * Holds a cursor across calls, so each startNext resumes where the previous one stopped. startNext
 * first resolves which resource classes the model can be decoded and then transcoded to, caching
 * that list in the registry. It then walks source keys and resource classes in order until it
 * finds a cached file that has loaders. Fetch outcomes come back through onDataReady and
 * onLoadFailed, which report to the task callback.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves a request from the disk cache. For each source key and resource class it looks up a
 * cached file, then starts the first model loader that can read it. startNext does this work and
 * returns true once a fetch starts.
 */
public class DiskCacheGenerator implements CancellableTask, Fetcher.DataCallback<Object> {
  /**
   * Outer cursor over the cache keys. resourceClassIndex is the inner one and wraps to 0 each time
   * this advances.
   */
  public int sourceIndex;
  public Key2 sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  /**
   * Volatile, so cancel reads the latest attempt written by startNext.
   */
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;
  public DiskResourceKey originalKey;
  /**
   * Starts at -1, so the first increment selects resource class 0.
   */
  public int resourceClassIndex = -1;
  public final DataFetcherRequest<?> request;
  public final CancellableTask.TaskCallback callback;

  public DiskCacheGenerator(DataFetcherRequest<?> request, CancellableTask.TaskCallback cb) {
    this.request = request;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    List<Key2> sourceIds = this.request.getCacheKeys();
    // With no cache keys there is nothing to look up, so no fetch starts.
    if (sourceIds.isEmpty()) {
      return false;
    } else {
      DataFetcherRequest<?> currentRequest = this.request;
      Registry registry = currentRequest.glideContext.registry;
      Class modelClass = currentRequest.model.getClass();
      Class<?> resourceType = currentRequest.resourceClass;
      Class<?> transcodeType = currentRequest.transcodeClass;
      // Look up the resource classes cached for this model/resource/transcode combination
      ResourceClassCache classCache = registry.modelToResourceClassCache;
      // One reusable lookup key is taken from keyRef and put back after the read. If it is already
      // taken, a fresh key is built.
      ClassTripleKey lookupKey = classCache.keyRef.getAndSet(null);
      if (lookupKey == null) {
        lookupKey = new ClassTripleKey(modelClass, resourceType, transcodeType);
      } else {
        lookupKey.first = modelClass;
        lookupKey.second = resourceType;
        lookupKey.third = transcodeType;
      }
      List resourceClasses;
      synchronized (classCache.cache) {
        resourceClasses = classCache.cache.getOrDefault(lookupKey, null);
      }
      classCache.keyRef.set(lookupKey);
      // Cache miss: collect, without duplicates, each resource class that a decoder yields from
      // any of the model's data classes and that can be transcoded to the requested type. The list
      // is stored unmodifiable under a new key, because the lookup key is shared.
      if (resourceClasses == null) {
        List<Class<?>> found = new ArrayList<>();
        resourceClasses = found;
        LoaderRegistry loaderRegistry = registry.modelLoaderRegistry;
        List<Class<?>> dataClasses;
        synchronized (loaderRegistry) {
          dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
        }
        for (Class<?> dataClass : dataClasses) {
          for (Class<?> registeredClass : registry.decoderRegistry.getResourceClasses(dataClass, resourceType)) {
            if (!registry.transcoderRegistry.getTranscodeClasses(registeredClass, transcodeType).isEmpty()
                && !found.contains(registeredClass)) {
              found.add(registeredClass);
            }
          }
        }
        ResourceClassCache updatedCache = registry.modelToResourceClassCache;
        List unmodifiable = Collections.unmodifiableList(resourceClasses);
        synchronized (updatedCache.cache) {
          updatedCache.cache.put(new ClassTripleKey(modelClass, resourceType, transcodeType), unmodifiable);
        }
      }
      if (resourceClasses.isEmpty()) {
        // An empty list is an error unless the requested transcode class is File, in which case
        // false is returned.
        if (File.class.equals(this.request.transcodeClass)) {
          return false;
        }

        throw new IllegalStateException("Failed to find any load path from " + this.request.model.getClass() + " to " + this.request.transcodeClass);
      } else {
        // Example with 2 keys and 3 classes: resourceClassIndex runs 0, 1, 2, wraps to 0 as
        // sourceIndex becomes 1, runs to 2 again, and then sourceIndex reaches 2 and false is
        // returned.
        while(this.modelLoaders == null || !this.hasNextModelLoader()) {
          ++this.resourceClassIndex;
          if (this.resourceClassIndex >= resourceClasses.size()) {
            ++this.sourceIndex;
            if (this.sourceIndex >= sourceIds.size()) {
              return false;
            }

            this.resourceClassIndex = 0;
          }

          Key2 sourceId = sourceIds.get(this.sourceIndex);
          Class resourceClass = (Class)resourceClasses.get(this.resourceClassIndex);
          ResourceTransformation<?> transformation = this.request.getTransformation(resourceClass);
          this.originalKey = new DiskResourceKey(this.request.glideContext.arrayPool, sourceId, this.request.signature, this.request.width, this.request.height, transformation, resourceClass, this.request.options);
          // A miss leaves modelLoaders untouched, so a null or exhausted list keeps the loop
          // advancing.
          this.cacheFile = this.request.getDiskCache().get(this.originalKey);
          File file = this.cacheFile;
          if (file != null) {
            this.sourceKey = sourceId;
            this.modelLoaders = this.request.glideContext.registry.getModelLoaders(file);
            this.modelLoaderIndex = 0;
          }
        }

        // Cleared before trying loaders, so cancel cannot act on an earlier attempt's fetcher.
        this.loadData = null;

        boolean started = false;
        // A loader counts only if it builds load data whose data class has a load path. The index
        // is left past the started loader, so the next call tries the one after it.
        while (!started && this.hasNextModelLoader()) {
          ModelLoader<File, ?> modelLoader = this.modelLoaders.get(this.modelLoaderIndex++);
          DataFetcherRequest<?> loaderRequest = this.request;
          this.loadData = modelLoader.buildLoadData(this.cacheFile, loaderRequest.width, loaderRequest.height, loaderRequest.options);
          if (this.loadData != null && this.request.hasLoadPath(this.loadData.fetcher.getDataClass())) {
            this.loadData.fetcher.loadData(this.request.priority, this);
            started = true;
          }
        }

        // False here means every remaining loader for this file was unusable, and a later call
        // advances to the next key and class.
        return started;
      }
    }
  }

  private boolean hasNextModelLoader() {
    return this.modelLoaderIndex < this.modelLoaders.size();
  }

  @Override
  public void onLoadFailed(Exception e) {
    // Both outcomes report the disk cache as the source. Failures carry the disk key, and
    // successes carry the source key plus that disk key.
    this.callback.onFailure(this.originalKey, e, this.loadData.fetcher, DataSourceType.RESOURCE_DISK_CACHE);
  }

  @Override
  public void cancel() {
    ModelLoader.LoadData<?> local = this.loadData;
    if (local != null) {
      local.fetcher.cancel();
    }

  }

  @Override
  public void onDataReady(Object data) {
    this.callback.onSuccess(this.sourceKey, data, this.loadData.fetcher, DataSourceType.RESOURCE_DISK_CACHE, this.originalKey);
  }
}
