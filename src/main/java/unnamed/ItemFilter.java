/*
 * Generic predicate that tests an item against an empty marker context type.
 */
package unnamed;

public interface ItemFilter<R> {
    interface FilterContext {
    }

    boolean test(R r, FilterContext filterContext);
}
