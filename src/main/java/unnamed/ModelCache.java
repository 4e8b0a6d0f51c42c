/*
 * Keeps values in a bounded LRU cache under keys that combine a model with a width and height.
 * obtain takes a key from a shared pool and refills its fields, or makes a new key if the pool is
 * empty. Keys evicted from the cache are offered back to that pool, so a key object can be used
 * again after eviction.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class ModelCache<A, B> {

  public final LruCache<ModelKey<A>, B> cache;

  public ModelCache(long size) {
    this.cache =
        new LruCache<ModelKey<A>, B>(size) {
          // Evicted keys go back to the pool for reuse.
          @Override
          public void onItemEvicted(ModelKey<A> key, B item) {
            synchronized (ModelKey.keyPool) {
              ModelKey.keyPool.offer(key);
            }
          }
        };
  }

  public static final class ModelKey<A> {
    /**
     * One pool is shared by all caches and all model types, and every access to it locks on the
     * pool.
     */
    public static final Queue<ModelKey<?>> keyPool = Util.createQueue(0);
    public int width;
    public int height;
    public A model;

    public static <A> ModelKey<A> obtain(A model, int width, int height) {
      ModelKey<?> result;
      synchronized (keyPool) {
        result = keyPool.poll();
      }
      if (result == null) {
        result = new ModelKey();
      }

      @SuppressWarnings("unchecked")
      ModelKey<A> key = (ModelKey<A>) result;
      key.model = model;
      key.width = width;
      key.height = height;
      return key;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof ModelKey) {
        ModelKey<?> other = (ModelKey<?>) o;
        // model must not be null, or equals and hashCode throw NullPointerException.
        return width == other.width && height == other.height && model.equals(other.model);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For height 2 and width 3: 31*2+3 = 65, then 31*65 = 2015 plus the model's hash.
      int result = height;
      result = 31 * result + width;
      result = 31 * result + model.hashCode();
      return result;
    }
  }
}
