package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * An entry set backed by a {@link SortedCollection}.
 * 
 */
public class MapEntrySet extends AbstractSet {
	/** The map using this entry set. */
	public final SortedCollection map;

	/**
	 * Creates an entry set for the given map.
	 * 
	 * @param m
	 *            the map to use
	 */
	public MapEntrySet(SortedCollection m) {
		map = m;
	}

	public boolean add(Object e) {
		Map.Entry me = (Map.Entry) e;
		// A pair that is already present is not added again. The same key with a different value
		// still goes to putEntry.
		if (!contains(me)) {
			Comparable xpeToInsert = (Comparable) me.getKey();
			Object valueToInsert = me.getValue();
			map.putEntry(xpeToInsert, valueToInsert);
			return true;
		}
		return false;
	}

	public void clear() {
		map.clear();
	}

	public boolean contains(Object e) {
		Map.Entry me = (Map.Entry) e;
		Object prop = me.getKey();
		Object sour = me.getValue();
		Object dest = map.get(prop);
		
		// Values are compared by identity first, then with equals, so two nulls count as equal.
		return (sour == dest) || (dest != null && dest.equals(sour));
	}

	public Iterator iterator() {
		return new SortedEntryIterator(map);
	}

	public boolean remove(Object o) {
		Map.Entry me = (Map.Entry) o;
		// Removal happens only when both the key and the value match.
		if (contains(me)) {
			map.remove(me.getKey());
			return true;
		}
		return false;
	}

	public int size() {
		return map.size();
	}
}
