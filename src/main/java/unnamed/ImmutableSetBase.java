/*
 * Shared behaviour for immutable sets: iteration, a list view that is built once and cached, set
 * equality and hashing, and a helper that sizes hash tables.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSetBase<E> extends ImmutableCollection<E> implements Set<E> {
    @NullableDecl
    public transient ImmutableList<E> asListCache;

    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    /**
     * The list view is built on the first call and reused after that. The field is transient, so
     * after deserialization it is rebuilt when next asked for.
     */
    public ImmutableList<E> asList() {
        ImmutableList<E> immutableList = this.asListCache;
        if (immutableList != null) {
            return immutableList;
        }
        immutableList = createAsList();
        this.asListCache = immutableList;
        return immutableList;
    }

    public ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableList(toArray());
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        // When both sets can give their hash cheaply, different hashes prove the sets are unequal
        // without scanning the elements.
        if ((object instanceof ImmutableSetBase) && isHashCodeFast() && ((ImmutableSetBase) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                // Equal sizes plus containing every element of the other set means the same
                // elements. A lookup that throws NullPointerException or ClassCastException counts
                // as unequal.
                return size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    public boolean isHashCodeFast() {
        return false;
    }

    @Override
    public int hashCode() {
        return SetSupport.hashCodeOf(this);
    }

    public static int chooseTableSize(int i) {
        int max = Math.max(i, 2);
        if (max < 751619276) {
            // Starts at double the highest power of two below max, then doubles while the load
            // would reach 70%. For example, i=10 gives 16, since 16*0.7=11.2 is at least 10. i=12
            // gives 16 first, and because 11.2 is below 12 it doubles to 32.
            int tableSize = Integer.highestOneBit(max - 1) << 1;
            // grow until the table is filled to less than 70%
            while (((double) tableSize) * 0.7d < ((double) max)) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // From 751619276 elements up, the fixed size of 1073741824 slots is returned, and
        // 1073741824 or more elements are refused.
        if (max >= 1073741824) {
            throw new IllegalArgumentException("collection too large");
        }
        return 1073741824;
    }
}
