/*
 * Transformer that ignores the ServiceLocator it receives and returns the value fixed at
 * construction.
 */
package unnamed;

public final class ConstantProvider2 implements Transformer3 {
    public final Object value;

    public ConstantProvider2(Object value) {
        this.value = value;
    }

    @Override
    public Object transform(ServiceLocator ignore) {
        return this.value;
    }
}
