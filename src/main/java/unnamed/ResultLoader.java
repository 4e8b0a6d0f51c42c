/*
 * Loads an ItemFilter for a data source key, optionally forcing a refresh.
 */
package unnamed;

public interface ResultLoader<R> {

    ItemFilter<R> load(DataSourceType key, boolean forceRefresh);
}
