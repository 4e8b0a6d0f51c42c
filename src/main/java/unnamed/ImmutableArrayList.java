/*
 * Array-backed RandomAccess list in which every mutator calls ensureIsMutable first, so an
 * instance can change only while its inherited mutability flag allows it. The elements array may
 * have more slots than size; only the first size slots are list contents, and checkIndex limits
 * reads and writes to them. Appends grow a full array by half plus one, insertions shift the tail
 * one slot right, and withCapacity copies into a new list.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ImmutableArrayList<E>  extends AbstractMutableList<E> implements RandomAccess {
    public static final ImmutableArrayList<Object> EMPTY = new ImmutableArrayList<Object>(new Object[0], 0);
    // The shared empty instance can never be modified.
    static {
        EMPTY.isMutable = false;
    }

    public E[] elements;
    public int size;

    public ImmutableArrayList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }
    
    @Override
    public final boolean add(E o) {
        ensureIsMutable();
        int i = this.size;
        E[] elementArr = this.elements;
        // A full array grows to size*3/2+1 slots, so 4 slots become 7 and 0 become 1.
        if (i == elementArr.length) {
            this.elements = Arrays.copyOf(this.elements, ((i * 3) / 2) + 1);
        }
        E[] elementArr2 = this.elements;
        i = this.size;
        this.size = i+1;
        elementArr2[i] = o;
        modCount++;
        return true;

    }

    /**
     * Valid indexes run from 0 through size-1; slots past size are rejected even when the array
     * has them.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    /**
     * Builds a message such as "Index:5, Size:3".
     */
    public final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        StringBuilder stringBuilder = new StringBuilder(35);
        stringBuilder.append("Index:");
        stringBuilder.append(i);
        stringBuilder.append(", Size:");
        stringBuilder.append(i2);
        return stringBuilder.toString();
    }

    @Override
    public final SealableList withCapacity(int minCapacity) {
        // A capacity below size would drop elements, so it is refused; the result wraps a copied
        // array, and this list stays unchanged.
        if (minCapacity < size) {
            throw new IllegalArgumentException();
        } else {
            E[] result = Arrays.copyOf(elements, minCapacity);
            return new ImmutableArrayList<Object>(result, size);
        }
    }

    @Override
    public final E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final E remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        E result = elements[index];
        // Counts the elements after index, which shift one slot left over the removed one;
        // removing the last element moves none.
        int numMoved = size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elements, index+1, elements, index, numMoved);
        }
        size--;
        modCount++;
        return result;
    }

    @Override
    public final E set(int index, E element) {
        ensureIsMutable();
        checkIndex(index);
        E[] elementArr = elements;
        E result = elementArr[index];
        elementArr[index] = (E) element;
        modCount++;
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, E element) {
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index >= 0 && index <= size) {
            if (size < elements.length) {
                System.arraycopy(elements, index, elements, index + 1, size - index);
            } else {
                // With no room left, a larger array is built, and the elements before and after
                // index are copied into it with a one-slot gap at index.
                int newLength = StringUtils2.scaleAndAdd(size, 3, 2, 1);
                E[] tmp = (E[]) new Object[newLength];
                
                System.arraycopy(elements, 0, tmp, 0, index);
                System.arraycopy(elements, index, tmp, index+ 1, size - index);
                elements = tmp;
            }
            elements[index] = element;
            size++;
            modCount++;
            return;



        } else {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }
    
    
    
}
