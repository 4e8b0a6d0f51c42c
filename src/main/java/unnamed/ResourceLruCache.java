/*
 * Memory cache that weighs each entry by its resource's own size, with a null entry weighing 1.
 * When a listener is set, evicted non-null resources are handed to the engine's recycler.
 */
package unnamed;

public class ResourceLruCache extends LruCacheBase implements ResourceMemoryCache {
  public ResourceMemoryCache.RemovalListener listener;

  public ResourceLruCache(long size) {
    super(size);
  }

  @Override
  public int getSize(Object entry) {
    Resource2 resource = (Resource2) entry;
    return resource == null ? 1 : resource.getSize();
  }

  @Override
  public void onItemEvicted(Object key, Object oldValue) {
    Resource2 resource = (Resource2) oldValue;
    ResourceMemoryCache.RemovalListener local = this.listener;
    // The listener must be a ResourceEngine, since it is cast to reach the recycler.
    if (local != null && resource != null) {
      ((ResourceEngine) local).recycler.recycle(resource, true);
    }

  }

  public Resource2<?> putResource(Key2 key, Resource2<?> resource2) {
    return (Resource2<?>) super.put(key, resource2);
  }
}
