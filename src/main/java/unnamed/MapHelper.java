/*
 * Declares map-field operations: converting to and testing immutability, reading metadata and
 * entries, computing serialized size for a field number, and merging.
 */
package unnamed;

import java.util.Map;

public interface MapHelper {

  Object toImmutable(Object mapData);

  MapEntryMetadata<?, ?> getMetadata(Object metadata);

  Map<?, ?> forMapMetadata(Object metadata);

  Map<?, ?> forMapData(Object mapData);

  boolean isImmutable(Object mapData);

  Object getMapEntry(Object mapData);

  int getSerializedSize(int fieldNumber, Object mapData, Object metadata);

  Object mergeFrom(Object destination, Object source);
}
