/*
 * Enumerates five cases: a single item, a range's start or end, multiple items, or none.
 */
package unnamed;

public enum DataSourceInfo {
    SINGLE,
    RANGE_START,
    RANGE_END,
    MULTIPLE,
    NOTHING
}
