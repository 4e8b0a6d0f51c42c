/*
 * Read-only ListIterator over a StringCollection's delegate list, starting at the given index.
 * hasNext, next, hasPrevious, previous and the index methods pass straight to an iterator of that
 * list, so it reads the list's current contents. add, set and remove never change anything: remove
 * always throws UnsupportedOperationException, while add and set first cast their argument to
 * String, so a non-String argument raises ClassCastException instead.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableStringListIterator implements ListIterator {

    public ListIterator<String> delegate;
    public final int startIndex;
    public final StringCollection outer;

    public UnmodifiableStringListIterator(StringCollection collection, int index) {
        this.outer=collection;
        this.startIndex=index;
        this.delegate = collection.delegate.listIterator(index);
    }

    public final void add(Object element) {
        String value= (String) element;
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    public final Object next() {
        return (String)this.delegate.next();
    }

    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    public final Object previous() {
        return (String)this.delegate.previous();
    }

    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object element) {
        String value= (String) element;
        throw new UnsupportedOperationException();
    }


}
