/*
 * Exposes a key, an item count, per-item index lookup and creation of a T of a given size.
 */
package unnamed;

public interface IndexedArrayFactory<T> {
     String getKey();

     int indexOf(T item);

     T newArray(int size);

     int getCount();
}
