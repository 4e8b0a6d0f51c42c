/*
 * Implements map-field helpers on ImmutableLinkedMap, a LinkedHashMap with a mutable flag.
 * toImmutable clears the flag in place and isImmutable reads it. mergeFrom copies a frozen target
 * before putAll, so a merge with entries never changes a frozen map. getMapEntry creates a fresh
 * map. Every map argument must be an ImmutableLinkedMap, or the casts throw ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapSchemaHelper implements MapHelper {

    @Override
    public final Map<?, ?> forMapData(Object mapData) {
        // The same object is returned, viewed as a Map, without copying.
        return (ImmutableLinkedMap) mapData;
    }

    @Override
    public final MapEntryMetadata<?, ?> getMetadata(Object metadata) {
        MapEntryTemplate mapEntryLite = (MapEntryTemplate) metadata;
        throw new NoSuchMethodError();
    }

    @Override
    public final Map<?, ?> forMapMetadata(Object mapData) {
        return (ImmutableLinkedMap) mapData;
    }

    @Override
    public final int getSerializedSize(int number, Object mapData, Object entryTemplate) {
        ImmutableLinkedMap immutableLinkedMap = (ImmutableLinkedMap) mapData;
        MapEntryTemplate mapEntryLite = (MapEntryTemplate) entryTemplate;
        if (immutableLinkedMap.isEmpty()) {
            return 0;
        }
        Iterator it = immutableLinkedMap.entrySet().iterator();
        if (!it.hasNext()) {
            return 0;
        }
        Map.Entry next = (Map.Entry) it.next();
        next.getKey();
        next.getValue();
        throw new NoSuchMethodError();
    }

    @Override
    public final Object toImmutable(Object mapData) {
        ((ImmutableLinkedMap) mapData).mutable = false;
        // Freezes the given map itself and returns that same instance, so every holder of the
        // reference now sees it as immutable.
        return mapData;
    }

    @Override
    public final Object getMapEntry(Object entryTemplate) {
        // Returns a new map each time: an empty one when EMPTY has no entries, otherwise a copy of
        // EMPTY's entries.
        LinkedHashMap empty = ImmutableLinkedMap.EMPTY;
        return empty.isEmpty() ? new ImmutableLinkedMap<>() : new ImmutableLinkedMap<>(empty);
    }

    @Override
    public final boolean isImmutable(Object mapData) {
        // A map is reported as immutable exactly when its mutable flag is false.
        return !((ImmutableLinkedMap) mapData).mutable;
    }

    @Override
    public final Object mergeFrom(Object target, Object source) {
        ImmutableLinkedMap immutableLinkedMap = (ImmutableLinkedMap) target;
        LinkedHashMap immutableLinkedMap2 = (ImmutableLinkedMap) source;
        // An empty source returns the target as is, even when the target is frozen.
        if (immutableLinkedMap2.isEmpty()) {
            return immutableLinkedMap;
        }
        // Copy-on-write: a frozen target is replaced by a new map holding its entries, so the
        // caller must use the returned map.
        if (!immutableLinkedMap.mutable) {
            immutableLinkedMap = immutableLinkedMap.isEmpty() ? new ImmutableLinkedMap<>() : new ImmutableLinkedMap<>(immutableLinkedMap);
        }
        // At this point the target is either the original mutable map or a fresh copy, so this
        // check runs on a map that is mutable.
        immutableLinkedMap.checkMutable();
        if (!immutableLinkedMap2.isEmpty()) {
            // Source entries override target entries with equal keys.
            immutableLinkedMap.putAll(immutableLinkedMap2);
        }
        return immutableLinkedMap;
    }
}
