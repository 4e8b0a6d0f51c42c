/*
 * Single-method hook that maps one RequestSpec to another and returns the result.
 */
package unnamed;

public interface RequestTransformer {
    RequestSpec transform(RequestSpec spec);
}
