/*
 * Recycles entries linking a value to an ObjectKey through one static list shared by all threads.
 * An entry is reused when one is pooled and built new otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PoolEntry
{
    public static final List<PoolEntry> POOL;
    public PoolEntry next;
    public Object value;
    public ObjectKey target;

    public PoolEntry(final Object value, final ObjectKey target) {
        this.value = value;
        this.target = target;
    }

    // Reuses the last pooled entry if there is one, otherwise creates a new entry
    public static PoolEntry obtain(final ObjectKey target, final Object value) {
        // Locking the shared list keeps the size check and removal atomic across threads. New
        // entries are built outside the lock.
        synchronized (PoolEntry.POOL) {
            final int size = PoolEntry.POOL.size();
            if (size > 0) {
                final PoolEntry entry = PoolEntry.POOL.remove(size - 1);
                entry.value = value;
                entry.target = target;
                // next is cleared so a recycled entry keeps no link from its earlier use.
                entry.next = null;
                return entry;
            }
        }
        return new PoolEntry(value, target);
    }

    static {
        POOL = new ArrayList<PoolEntry>();
    }
}
