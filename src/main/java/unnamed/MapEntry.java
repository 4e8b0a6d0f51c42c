/*
 * Key-value entry owned by a SortedCollection and ordered by its Comparable key. setValue runs the
 * owner's mutability check before replacing the value and returns the old one. equals and hashCode
 * follow the Map.Entry contract, comparing key and value with nulls allowed and hashing as key
 * hash XOR value hash.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Comparable, Map.Entry {

    public final Comparable key;
    public final SortedCollection owner;
    public Object value;

    public MapEntry(SortedCollection owner, Map.Entry entry) {
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public MapEntry(SortedCollection owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Throws ClassCastException for an argument that is not a MapEntry, and NullPointerException
     * when this entry's key is null.
     */
    public final int compareTo(Object obj)
    {
        return key.compareTo(((MapEntry) obj).key);
    }

    public final boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) obj;
        if ((key == null ? entry.getKey() == null : key.equals(entry.getKey())) && (value == null ? entry.getValue() == null : value.equals(entry.getValue())))
            return true;
        return false;
    }

    public final Object getKey()
    {
        return key;
    }

    public final Object getValue()
    {
        return value;
    }

    public final int hashCode()
    {
        int k = key == null ? 0 : key.hashCode();
        int i;
        if (value != null)
            i = value.hashCode();
        else
            i = 0;
        return k ^ i;
    }

    public final Object setValue(Object obj)
    {
        SortedCollection.ensureMutable(owner);
        Object obj1 = value;
        value = obj;
        return obj1;
    }

    public final String toString()
    {
        String s = String.valueOf(key);
        String s1 = String.valueOf(value);
        // Builds key=value with an exactly sized capacity: key "a" and value 5 give 1 + 1 + 1 = 3
        // characters, "a=5".
        return StringUtils2.concat(s1.length() + (s.length() + 1), s, "=", s1);
    }
}
