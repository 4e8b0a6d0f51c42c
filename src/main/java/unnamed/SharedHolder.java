/*
 * Adds only a single shared INSTANCE; everything else it does comes from HolderBase.
 */
package unnamed;

public final class SharedHolder extends HolderBase {
	public static final SharedHolder INSTANCE = new SharedHolder();
}
