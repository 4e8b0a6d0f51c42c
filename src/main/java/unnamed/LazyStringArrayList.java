/*
 * Stores elements in their raw form and converts them to String on get. When the bytes are valid
 * UTF-8, get writes the decoded string back into the list, so later reads skip decoding. Every
 * mutator calls checkMutable first. All except set also increment modCount. Raw elements are read
 * through get2 or toList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A {@link LazyStringList2} backed by a list that holds strings, byte strings and UTF-8 byte
 * arrays, which are converted to strings when read.
 */
public final class LazyStringArrayList extends AbstractMutableList
        implements LazyStringList2, RandomAccess {

    public static final LazyStringArrayList EMPTY_LIST = new LazyStringArrayList(10);

    static {
        // Once EMPTY_LIST is marked immutable, its mutators fail at checkMutable and copy returns
        // the list itself.
        EMPTY_LIST.mutable = false;
    }

    public final List<Object> list;

    public LazyStringArrayList(final int initialCapacity) {
        this(new ArrayList<Object>(initialCapacity));
    }

    public LazyStringArrayList(ArrayList<Object> list) {
        this.list = list;
    }


    @Override
    public final Object get2(int index) {
        return list.get(index);
    }

    @Override
    public final LazyStringList2 copy() {
        // A mutable list is copied into a new LazyStringList. An immutable one can be shared as it
        // is.
        return mutable ? new LazyStringList(this) : this;
    }

    @Override
    public final SealableList first(int size) {
        // size is a minimum capacity, so asking for fewer slots than there are elements throws.
        // For example, 3 elements and size 10 give a new 3-element list with capacity 10 holding
        // the same raw elements.
        if (size < size()) {
            throw new IllegalArgumentException();
        }

        ArrayList<Object> newList = new ArrayList<>(size);
        newList.addAll(list);
        return new LazyStringArrayList(newList);
    }

    @Override
    public final void addItem(AppSettings value) {
        checkMutable();
        list.add(value);
        modCount++;
    }

    @Override
    public final Object get(int index) {
        Object o = list.get(index);
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof AppSettings) {
            AppSettings bs = (AppSettings) o;
            String s = bs.toStringUtf8();
            ByteArrayValue byteString = (ByteArrayValue) bs;
            int off = byteString.getOffset();
            // Only valid UTF-8 is written back as a String; invalid bytes stay in place and are
            // decoded again on every read.
            if (Utf8.isValidUtf8(byteString.buffer, off, off + byteString.size())) {
                list.set(index, s);
            }
            return s;
        } else {
            byte[] ba = (byte[]) o;
            String s = ProtoInternal.bytesToString(ba);
            // This is the same zero-state test that isValidUtf8 uses, applied to the whole array.
            if (Utf8.processor.partialIsValidUtf8(0, ba, 0, ba.length) == 0) {
                list.set(index, s);
            }
            return s;
        }
    }

    public static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof AppSettings) {
            return ((AppSettings) o).toStringUtf8();
        } else {
            return ProtoInternal.bytesToString((byte[]) o);
        }
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        Object o = list.remove(index);
        modCount++;
        // The removed element is returned as a String even if it was stored as bytes.
        return asString(o);
    }

    @Override
    public final Object set(int index, Object element) {
        // Only String elements are accepted: the cast throws ClassCastException before
        // checkMutable runs, and the replaced element is returned converted by asString.
        String e = (String) element;
        checkMutable();
        return asString(list.set(index, e));
    }

    @Override
    public final void add(int index, Object element) {
        String e = (String) element;
        checkMutable();
        list.add(index, e);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        checkMutable();
        // Copy the raw stored elements rather than reading each one through get(int).
        if (collection instanceof LazyStringList2) {
            collection = ((LazyStringList2) collection).toList();
        }
        boolean ret = list.addAll(index, collection);
        modCount++;
        return ret;
    }

    @Override
    public final List<?> toList() {
        // Returns a read-only view of the backing list rather than a copy, so it reflects later
        // changes and exposes elements still stored as bytes.
        return Collections.unmodifiableList(list);
    }

    @Override
    public final int size() {
        return list.size();
    }

    @Override
    public final void clear() {
        checkMutable();
        list.clear();
        modCount++;
    }
}
