/*
 * A BaseSheet subclass that adds nothing, so it behaves exactly as the base sheet.
 */
package unnamed;

public final class PlaceholderSheet extends BaseSheet {
}
