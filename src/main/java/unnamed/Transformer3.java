package unnamed;

/**
 * Generic function turning a ServiceLocator into a value of type T.
 */
public interface Transformer3<T> {

    public abstract T transform(ServiceLocator arg0);
}
