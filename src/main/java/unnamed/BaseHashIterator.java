/*
 * Walks a CompactMap by index from 0 to size - 1 and leaves element extraction to elementAt in
 * subclasses. It records the map's modCount at creation, and next() or remove() throw
 * ConcurrentModificationException when the map's count differs.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseHashIterator<T> implements Iterator<T> {

    public final CompactMap map;

    public int expectedModCount;

    public int nextIndex;
    public int currentIndex;

    public BaseHashIterator(CompactMap map, IteratorAccess unused) {
        this.map = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.currentIndex = -1;
    }

    public boolean hasNext() {
        return this.nextIndex >= 0;
    }

    public T next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            T result = this.elementAt(this.currentIndex = this.nextIndex);
            // After the last index, such as index 2 of a size-3 map, nextIndex becomes -1 and
            // hasNext() turns false.
            this.nextIndex = this.nextIndex + 1 >= this.map.size ? -1 : this.nextIndex + 1;
            return result;
        }
    }

    public void remove() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            Checks.checkState(this.currentIndex >= 0, "no calls to next() since the last call to " + "remove()");
            this.expectedModCount += 32;
            this.map.remove(this.map.keys[this.currentIndex]);
            // Steps back so the following next() reads the slot just removed from; from -1 this
            // gives -2, which hasNext() still treats as finished.
            --this.nextIndex;
            this.currentIndex = -1;
        }
    }

    public abstract T elementAt(int index);
}
