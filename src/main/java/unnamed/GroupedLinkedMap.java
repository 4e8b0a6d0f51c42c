/*
 * Map from keys to stacks of values, with keys kept in a circular doubly linked list around a
 * sentinel head. get moves a key to the front and pops its newest value, put pushes a value and
 * links a new key at the back, and removeLast walks from the back, returning the first value it
 * can pop and unlinking emptied keys on the way. keyToEntry and the list must stay in step, and
 * run() is called on a key whenever an existing key is found again or an empty key is removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Callback, V> {
    /**
     * Sentinel with a null key; when the map is empty, head.next and head.prev both point at head.
     */
    public final Entry<K, V> head = new Entry<>();
    public final Map<K, Entry<K, V>> keyToEntry = new HashMap<>();

    public static class Entry<K, V> {
        public final K key;
        public Entry<K, V> next = this;
        public Entry<K, V> prev = this;
        public List<V> values;

        public Entry() {
            this(null);
        }

        public Entry(K key2) {
            this.key = key2;
        }

        /**
         * Returns the most recently added value, or null when the list is missing or empty.
         */
        public V pop() {
            int size = this.values != null ? this.values.size() : 0;
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }
    }

    public V get(K key) {
        Entry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<>(key);
            this.keyToEntry.put(key, entry);
        } else {
            key.run();
        }
        // unlink the entry and reinsert it right after the head
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.prev = this.head;
        entry.next = this.head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        // For a new key the entry starts empty, so get returns null but the key stays in the map
        // until removeLast prunes it.
        return entry.pop();
    }

    public void put(K key, V value) {
        Entry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<>(key);
            // unlink the entry and reinsert it right before the head (at the tail)
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            entry.prev = this.head.prev;
            entry.next = this.head;
            entry.next.prev = entry;
            entry.prev.next = entry;
            this.keyToEntry.put(key, entry);
        } else {
            key.run();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public V removeLast() {
        Entry<K, V> last = this.head.prev;
        // Example: put(a,1), put(b,2), get(b) returns 2 and leaves order b, a; removeLast then
        // starts at a and returns 1.
        while (!last.equals(this.head)) {
            V removed = last.pop();
            if (removed != null) {
                return removed;
            }
            last.prev.next = last.next;
            last.next.prev = last.prev;
            this.keyToEntry.remove(last.key);
            ((Callback) last.key).run();
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
        boolean hasEntry = false;
        for (Entry<K, V> entry = this.head.next; !entry.equals(this.head); entry = entry.next) {
            hasEntry = true;
            stringBuilder.append('{');
            stringBuilder.append(entry.key);
            stringBuilder.append(':');
            stringBuilder.append(entry.values != null ? entry.values.size() : 0);
            stringBuilder.append("}, ");
        }
        if (hasEntry) {
            // Drops the trailing comma and space, giving output such as GroupedLinkedMap( {a:1},
            // {b:0} ).
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(" )");
        return stringBuilder.toString();
    }
}
