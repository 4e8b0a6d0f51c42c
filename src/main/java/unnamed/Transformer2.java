/*
 * A single-method interface that maps a ChainableBuilder to a result of type R.
 */
package unnamed;

public interface Transformer2<R> {
  R apply(ChainableBuilder providerBuilder);
}
