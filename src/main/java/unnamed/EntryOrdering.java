/*
 * Builds, for each key, a list of (text, id) entries ordered longest text first, plus a combined
 * list of all keys under the null key. Each inner map of id to text is inverted, so only one entry
 * per distinct text survives.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class EntryOrdering extends BaseProvider {

    public static Map.Entry entryOf(Object key, Object value) {
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    // Longest text first
    public static final Comparator<Map.Entry<String, Long>> lengthComparator = new Comparator<Map.Entry<String, Long>>() {
        @Override
        public int compare(Map.Entry<String, Long> e1, Map.Entry<String, Long> e2) {
            // The difference is negative when e1 is longer, so "abc" (3) sorts before "ab" (2);
            // equal lengths compare as 0, and the stable Collections.sort keeps their prior order.
            return e2.getKey().length() - e1.getKey().length();
        }
    };

    public static final class SortedIndex {
        public final Map<IndexKey, Map<Long, String>> entriesByKey;
        public final Map<IndexKey, ArrayList<Map.Entry<String, Long>>> entries;

        public SortedIndex(Map<IndexKey, Map<Long, String>> entriesByKey) {
            this.entriesByKey = entriesByKey;
            entries = new HashMap<>();
            ArrayList<Map.Entry<String, Long>> allEntries = new ArrayList<>();

            for (IndexKey key : entriesByKey.keySet()) {
                Map<String, Map.Entry<String, Long>> entriesByText = new HashMap<>();
                // When two ids share a text, put replaces the earlier entry, so the id iterated
                // last wins.
                for (Map.Entry<Long, String> entry : entriesByKey.get(key).entrySet())
                    entriesByText.put(entry.getValue(), entryOf(entry.getValue(), entry.getKey()));

                ArrayList<Map.Entry<String, Long>> sortedEntries = new ArrayList<>(entriesByText.values());
                Collections.sort(sortedEntries, lengthComparator);
                entries.put(key, sortedEntries);
                allEntries.addAll(sortedEntries);
                // The null key is bound to allEntries on every pass; with an empty input map it is
                // never added.
                entries.put(null, allEntries);
            }

            // allEntries is sorted once, after all keys are merged, so the combined list is
            // ordered across keys.
            Collections.sort(allEntries, lengthComparator);
        }
    }
}
