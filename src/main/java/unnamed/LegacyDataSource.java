/*
 * Adds nothing to DataSourceBase and only gives it a separate concrete type.
 */
package unnamed;

public class LegacyDataSource extends DataSourceBase {
}
