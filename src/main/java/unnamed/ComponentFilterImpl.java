/*
 * Tests whether an integer key has a non-null entry in ComponentRegistry.registry, through one
 * shared instance.
 */
package unnamed;

public final class ComponentFilterImpl implements ComponentPredicate {

    public static final ComponentPredicate instance = new ComponentFilterImpl();

    @Override
    public final boolean test(int it) {
        return ComponentRegistry.registry.get(it) != null;
    }

}
