/*
 * acquire returns a pooled object or a new one from create; release keeps at most 20 objects and
 * drops the rest.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends Callback> {

    public final Queue<T> pool = Util.createQueue(20);
    public abstract T create();

    public T acquire() {
        T o = pool.poll();
        return o!=null ? o : create();
    }

    public void release(T o) {
        if (pool.size() < 20) {
            pool.offer(o);
        }
    }
}
