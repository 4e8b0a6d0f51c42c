/*
 * Presents a map entry holding LazyField values as a Map.Entry with Object values; getKey reads
 * the wrapped entry and setValue updates its existing LazyField in place.
 */
package unnamed;

import java.util.Map;

// Map entry whose value is held in a LazyField.
public final class LazyMapEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyField> entry;

  public LazyMapEntry(Map.Entry<K, LazyField> entry, LazyEntryMarker marker) {
    this.entry = entry;
  }

  public K getKey() {
    return entry.getKey();
  }

  public Object getValue() {
    LazyField field = entry.getValue();
    if (field == null) {
      return null;
    }
    // Reading a lazily held value is not supported here
    LazyField.d();
    throw new NullPointerException();
  }

  public Object setValue(Object value) {
    // The type is checked first, so a rejected value leaves the field unchanged.
    if (!(value instanceof MessageLite)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, "
              + "and the value of MessageSet must be an instance of MessageLite");
    }
    LazyField field = entry.getValue();
    MessageLite message = (MessageLite) value;
    // Returns the previous message; b is cleared so only the new message remains held.
    MessageLite previous = field.value;
    field.b = null;
    field.value = message;
    return previous;
  }
}
