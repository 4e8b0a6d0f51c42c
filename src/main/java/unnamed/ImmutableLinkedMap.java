/*
 * A LinkedHashMap that keeps insertion order, refuses null keys and values, and can be locked:
 * once mutable is false, clear, put, putAll and remove throw UnsupportedOperationException. EMPTY
 * is a shared instance that the static block locks. equals and hashCode compare and hash
 * byte-array values by their contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
    public boolean mutable = true;

    static {
        // Locked right after creation, so the shared empty map cannot gain or lose entries through
        // put, putAll, clear or remove.
        EMPTY.mutable = false;
    }

    public ImmutableLinkedMap() {
    }

    public ImmutableLinkedMap(Map<K, V> map) {
        super(map);
    }

    /**
     * Byte arrays go to MapUtils.hashBytes because their own hashCode is based on identity.
     * EnumValue throws, and null throws NullPointerException.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            return MapUtils.hashBytes((byte[]) obj);
        }
        if (obj instanceof EnumValue) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void clear() {
        checkMutable();
        super.clear();
    }

    /**
     * An empty map returns the shared immutable empty set.
     */
    public final Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Map) {
            Map map = (Map) obj;
            boolean same;
            if (this == map) {
                same = true;
            } else if (size() != map.size()) {
                same = false;
            } else {
                same = true;
                Iterator it = entrySet().iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    Map.Entry entry = (Map.Entry) next;
                    if (!map.containsKey(entry.getKey())) {
                        same = false;
                        break;
                    }
                    Object value = entry.getValue();
                    Object otherValue = map.get(entry.getKey());
                    // Byte-array values are compared by content, so two maps holding equal arrays
                    // count as equal; any other value uses its own equals.
                    if ((value instanceof byte[]) && (otherValue instanceof byte[])) {
                        same = Arrays.equals((byte[]) value, (byte[]) otherValue);
                    } else {
                        same = value.equals(otherValue);
                    }
                    if (!same) {
                        same = false;
                        break;
                    }
                }
            }
            if (same) {
                result = true;
            }
        }
        return result;
    }

    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : entrySet()) {
            // Sums key hash XOR value hash over all entries, so the result does not depend on
            // entry order; for example, hashes 3 and 5 contribute 6.
            i += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
        }
        return i;
    }

    public final V put(K k, V v) {
        checkMutable();
        MapUtils.checkNotNull(k);
        if (v == null) {
            throw new NullPointerException();
        }
        return super.put(k, v);
    }

    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every key and value is checked before super.putAll copies any entry.
        for (K key : map.keySet()) {
            MapUtils.checkNotNull(key);
            MapUtils.checkNotNull(map.get(key));
        }
        super.putAll(map);
    }

    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
