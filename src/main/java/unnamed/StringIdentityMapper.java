/*
 * Shared stateless mapper whose f casts its input to String and returns it unchanged.
 */
package unnamed;

public final class StringIdentityMapper<I, O> implements jg {

    public static final StringIdentityMapper INSTANCE = new StringIdentityMapper();

    @Override
    public Object f(Object input) {
        return (String) input;
    }
}
