/*
 * Walks the owner's values by delegating hasNext and next to that collection's iterator, and
 * throws on remove, so items can be read through it but never deleted.
 */
package unnamed;

import java.util.Iterator;

// String iterator to loop through a collection
public final class StringIterator implements Iterator {

    public final StringCollection owner;
    public Iterator<String> iterator;

    public StringIterator(final StringCollection owner) {
        this.owner = owner;
        this.iterator = this.owner.values.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String)this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
