/*
 * Builds object pools that wrap a bounded pool. A factory creates instances when the pool is
 * empty, and a resetter runs on each release. Poolable instances also have a released flag set on
 * release and cleared on acquire, so their state shows whether they sit in the pool. createPool
 * uses the no-op resetter.
 */
package unnamed;

import android.util.Log;

public final class ObjectPools {

  public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * size is passed to the BoundedPool constructor, and factory supplies instances whenever the
   * pool returns null.
   */
  public static <T extends Poolable> PoolContract<T> createPool(int size, Factory<T> factory) {
    BoundedPool pool = new BoundedPool<>(size);
    Resetter resetter = noOpResetter;
    return new ResettingPool<>(pool, factory, resetter);
  }

  /**
   * A pool that marks poolable instances as released or in use and runs a resetter on release.
   */
  public static final class ResettingPool<T> implements PoolContract<T> {
    public final PoolContract<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(PoolContract<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    /**
     * The order is fixed: the instance is marked released and reset before it is handed to the
     * inner pool. The inner pool's boolean result is returned unchanged. A Poolable's state must
     * be a PoolState.DefaultState, or the cast throws.
     */
    @Override
    public boolean release(T toRelease) {
      if (toRelease instanceof Poolable) {
        ((PoolState.DefaultState) ((Poolable) toRelease).getState()).isReleased = true;
      }
      resetter.reset(toRelease);
      return pool.release(toRelease);
    }

    /**
     * Takes a pooled instance or, when the inner pool returns null, creates one. Either way a
     * Poolable is marked not released before it is returned.
     */
    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          StringUtils2.newBuilder("Created new ").append(result.getClass()).toString();
        }
      }
      if (result instanceof Poolable) {
        ((PoolState.DefaultState) ((Poolable) result).getState()).isReleased = false;
      }
      return result;
    }
  }

  public interface Poolable {
    PoolState getState();
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  public interface Factory<T> {
    T create();
  }
}
